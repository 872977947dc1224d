package com.welmeren.common.presentation.newexoplayer.downloads

import a1.t_2
import ad.f_2
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.b_2
import d1.g_2
import g1.n_2
import g1.v_2
import g1.x0_2
import java.io.IOException
import app.theme.ThemeProvider
import q0.k0_2
import q0.w_2
import w0.m_2

class DrmDownloadService : Service() {

    private val disposables = yc.a_2()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        disposables.d()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Missing extras fall back to empty values. An empty link or licence URL requests a stop
        // below.
        val uri = intent?.getStringExtra("download_link_key") ?: ""
        val licenceUrl = intent?.getStringExtra("download_license_acquisition_url_key") ?: ""
        val id = intent?.getStringExtra("download_id_key") ?: ""
        val data = intent?.getByteArrayExtra("download_metadata_key") ?: byteArrayOf()

        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(licenceUrl)) {
            stopSelf()
        }

        val downloadHelper = b_2.o(
            w_2.c(uri),
            b_2.q(applicationContext),
            t_2(applicationContext),
            ThemeProvider.renderersFactory(applicationContext)
        )

        downloadHelper.F(object : b_2.c_2 {
            override fun a(helper: b_2) {
                selectTracksFor(helper, applicationContext)

                disposables.c(vc.v_2.h {
                    val dataSource = m_2.b_2().a()
                    val manifest =
                        g_2.h(dataSource, Uri.parse(uri))
                    val format =
                        g_2.e(dataSource, manifest.d(0))
                    // A licence is requested and a download started only when the format has DRM
                    // data that checkDrmScheme accepts. Otherwise nothing is started.
                    if (format?.o?.let { checkDrmScheme(it) } == true) {
                        val drm = x0_2.m(
                            licenceUrl,
                            ThemeProvider.dataSourceFactory(),
                            v_2.a_2()
                        )
                        var offlineLicense: ByteArray? = null
                        try {
                            try {
                                // If h throws this exception, it is logged and offlineLicense
                                // stays null, which is then passed to copyWithKeySetId.
                                format?.let { offlineLicense = drm.h(it) }
                            } catch (e: n_2.a_2) {
                                e.printStackTrace()
                            }
                        } finally {
                            // Runs in finally so p is called whether or not the licence call
                            // throws.
                            drm.p()
                        }
                        // The request carries the caller's id and metadata bytes along with the
                        // licence key set.
                        val downloadRequest = helper.r(id, data).copyWithKeySetId(offlineLicense)
                        ThemeProvider.startDownload(
                            this@DrmDownloadService,
                            downloadRequest
                        )
                    }
                }
                    .q(td.a_2.b())
                    .l(xc.a_2.a())
                    .o(f_2(IgnoreResultFunction), f_2(PrintThrowableFunction))
                )
            }

            // Preparation errors are only logged, and no download is started.
            override fun b(helper: b_2, e: IOException) {
                e.printStackTrace()
            }
        })

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returns true if any scheme entry has data. An empty DrmInitData, or entries with no payload,
     * give false.
     */
    private fun checkDrmScheme(drmInitData: DrmInitData): Boolean {
        val schemeCount = drmInitData.schemeDataCount
        return (0 until schemeCount).any { drmInitData.get(it).hasData() }
    }

    // Picks the highest-bitrate video track plus every audio group and every VTT/MP4 text group.
    private fun selectTracksFor(downloadHelper: b_2, context: Context) {
        val trackInfo = downloadHelper.s(0)

        val audioIndices = arrayListOf<Int>()
        val textIndices = arrayListOf<Int>()
        var audioRenderer = -1
        var textRenderer = -1
        // Unlike audio and text, video has no -1 sentinel. If no video renderer is found, renderer
        // 0 is used.
        var videoRenderer = 0
        var selectedVideoTrack = 0
        val rendererCount = trackInfo.d()

        (0 until rendererCount).forEach { rendererIndex ->
            val trackGroups = trackInfo.f(rendererIndex)
            if (trackInfo.e(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                videoRenderer = rendererIndex
            } else if (trackInfo.e(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                audioRenderer = rendererIndex
            } else if (trackInfo.e(rendererIndex) == C.TRACK_TYPE_TEXT) {
                textRenderer = rendererIndex
            }
            (0 until trackGroups.a).forEach { index ->
                val trackGroup = trackGroups.b(index)
                (0 until trackGroup.a).forEach { trackIndex ->
                    val format = trackGroup.a(trackIndex)
                    when (trackInfo.e(rendererIndex)) {
                        C.TRACK_TYPE_VIDEO -> {
                            val currentFormat = trackGroup.a(selectedVideoTrack)
                            // Keeps the track with the larger q, and ties keep the earlier index.
                            // Example: q values 800, 1500, 1200 select index 1.
                            if (format.q > currentFormat.q) {
                                selectedVideoTrack = trackIndex
                            }
                        }

                        // Adds the group index once per track, so a group with three tracks is
                        // added three times.
                        C.TRACK_TYPE_AUDIO -> audioIndices.add(index)

                        // Only VTT and MP4 text formats are kept.
                        C.TRACK_TYPE_TEXT -> if (format.k == MimeTypes.TEXT_VTT
                            || format.k.equals(
                                MimeTypes.APPLICATION_MP4
                            )
                        ) {
                            textIndices.add(index)
                        }
                    }
                }
            }
        }

        val newParameters = b_2.q(context)
            .a()
            .apply {
                // The video override always uses group 0 of the video renderer.
                m0().k0(
                    k0_2(
                        trackInfo.f(videoRenderer).b(0),
                        selectedVideoTrack
                    )
                )
                // Audio and text overrides are added only when that renderer exists, and each uses
                // track 0 of its recorded group.
                if (audioRenderer > -1) {
                    audioIndices.forEach {
                        k0(
                            k0_2(
                                trackInfo.f(audioRenderer).b(it),
                                0
                            )
                        )
                    }
                }
                if (textRenderer > -1) {
                    textIndices.forEach {
                        k0(
                            k0_2(
                                trackInfo.f(textRenderer).b(it),
                                0
                            )
                        )
                    }
                }
            }.D()

        (0 until downloadHelper.t()).forEach {
            // Every index below t() gets m, then j with the same parameters.
            downloadHelper.m(it)
            downloadHelper.j(it, newParameters)
        }
    }
}
