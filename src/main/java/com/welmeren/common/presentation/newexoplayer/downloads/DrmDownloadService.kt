/*
 * Android service that queues DASH media for offline download, fetching a Widevine offline licence
 * first. onStartCommand reads the link, licence URL, id and metadata from the intent and prepares
 * a DownloadHelper; once prepared, selectTracksFor pins the tracks, then an IO-thread job loads
 * the manifest, requests a licence when the first period carries DRM data, attaches it to the
 * download request and hands that to ThemeProvider.startDownload. Pending Rx work lives in one
 * CompositeDisposable disposed in onDestroy.
 */
package com.welmeren.common.presentation.newexoplayer.downloads

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.MimeTypes
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.DownloadHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import app.theme.ThemeProvider

class DrmDownloadService : Service() {

    /**
     * Owns the background licence job started from onPrepared so onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Missing extras fall back to an empty string or an empty byte array instead of null.
        val uri = intent?.getStringExtra("download_link_key") ?: ""
        val licenceUrl = intent?.getStringExtra("download_license_acquisition_url_key") ?: ""
        val id = intent?.getStringExtra("download_id_key") ?: ""
        val data = intent?.getByteArrayExtra("download_metadata_key") ?: byteArrayOf()

        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(licenceUrl)) {
            stopSelf()
        }

        val downloadHelper = DownloadHelper.forMediaItem(
            MediaItem.fromUri(uri),
            DownloadHelper.getDefaultTrackSelectorParameters(applicationContext),
            ThemeProvider.renderersFactory(applicationContext),
            DefaultDataSource.Factory(applicationContext)
        )

        // prepare is asynchronous; track selection and the licence request run only after
        // onPrepared fires.
        downloadHelper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) {
                selectTracksFor(helper, applicationContext)

                // Manifest and licence requests do network I/O, so they run on Schedulers.io; the
                // callable yields Unit and only errors are acted on.
                disposables.add(Single.fromCallable {
                    val dataSource = DefaultHttpDataSource.Factory().createDataSource()
                    val manifest =
                        DashUtil.loadManifest(dataSource, Uri.parse(uri))
                    // Only the first period is inspected for DRM init data.
                    val format =
                        DashUtil.loadFormatWithDrmInitData(dataSource, manifest.getPeriod(0))
                    // With no format, or no scheme carrying data, nothing is downloaded here.
                    if (format?.drmInitData?.let { checkDrmScheme(it) } == true) {
                        val drm = OfflineLicenseHelper.newWidevineInstance(
                            licenceUrl,
                            ThemeProvider.dataSourceFactory(),
                            DrmSessionEventListener.EventDispatcher()
                        )
                        var offlineLicense: ByteArray? = null
                        try {
                            try {
                                // If the licence request throws a DrmSessionException, the trace
                                // is printed and offlineLicense stays null, so the request gets a
                                // null key set id.
                                format?.let { offlineLicense = drm.downloadLicense(it) }
                            } catch (e: DrmSession.DrmSessionException) {
                                e.printStackTrace()
                            }
                        } finally {
                            // Releases the helper's DRM resources whether or not the licence
                            // download succeeded.
                            drm.release()
                        }
                        // The intent's id and metadata bytes go into the request, and the licence
                        // bytes become its key set id.
                        val downloadRequest = helper.getDownloadRequest(id, data).copyWithKeySetId(offlineLicense)
                        ThemeProvider.startDownload(
                            this@DrmDownloadService,
                            downloadRequest
                        )
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IgnoreResultFunction, PrintThrowableFunction)
                )
            }

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                e.printStackTrace()
            }
        })

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * True if any scheme datum has init data; zero schemes gives false.
     */
    private fun checkDrmScheme(drmInitData: DrmInitData): Boolean {
        val schemeCount = drmInitData.schemeDataCount
        return (0 until schemeCount).any { drmInitData.get(it).hasData() }
    }

    // Picks the highest-bitrate video track plus every audio group and every VTT/MP4 text group.
    private fun selectTracksFor(downloadHelper: DownloadHelper, context: Context) {
        // Track info comes from the first period only, but the resulting parameters are applied to
        // every period below.
        val trackInfo = downloadHelper.getMappedTrackInfo(0)

        val audioIndices = arrayListOf<Int>()
        val textIndices = arrayListOf<Int>()
        // Audio and text renderer indices start at -1 meaning none seen, video defaults to 0; if
        // several renderers share a type, the last one wins.
        var audioRenderer = -1
        var textRenderer = -1
        var videoRenderer = 0
        var selectedVideoTrack = 0
        val rendererCount = trackInfo.rendererCount

        (0 until rendererCount).forEach { rendererIndex ->
            val trackGroups = trackInfo.getTrackGroups(rendererIndex)
            if (trackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                videoRenderer = rendererIndex
            } else if (trackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                audioRenderer = rendererIndex
            } else if (trackInfo.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT) {
                textRenderer = rendererIndex
            }
            (0 until trackGroups.length).forEach { index ->
                val trackGroup = trackGroups.get(index)
                (0 until trackGroup.length).forEach { trackIndex ->
                    val format = trackGroup.getFormat(trackIndex)
                    when (trackInfo.getRendererType(rendererIndex)) {
                        C.TRACK_TYPE_VIDEO -> {
                            // selectedVideoTrack is a track index, so the current pick is looked
                            // up inside this group. Example with bitrates 800k, 2.4M, 1.2M: track
                            // 1 beats track 0, then 1.2M loses to 2.4M, so 1 is kept.
                            val currentFormat = trackGroup.getFormat(selectedVideoTrack)
                            if (format.bitrate > currentFormat.bitrate) {
                                selectedVideoTrack = trackIndex
                            }
                        }

                        // Stores the group index, not the track index; the override later takes
                        // track 0 of each stored group.
                        C.TRACK_TYPE_AUDIO -> audioIndices.add(index)

                        // Text groups are kept only for WebVTT or MP4-wrapped tracks.
                        C.TRACK_TYPE_TEXT -> if (format.sampleMimeType == MimeTypes.TEXT_VTT
                            || format.sampleMimeType.equals(
                                MimeTypes.APPLICATION_MP4
                            )
                        ) {
                            textIndices.add(index)
                        }
                    }
                }
            }
        }

        // Starts from default parameters and clears overrides, so only the tracks chosen above are
        // forced.
        val newParameters = DownloadHelper.getDefaultTrackSelectorParameters(context)
            .buildUpon()
            .apply {
                // The video override uses group 0 of the video renderer with the highest-bitrate
                // track index found.
                clearOverrides().addOverride(
                    TrackSelectionOverride(
                        trackInfo.getTrackGroups(videoRenderer).get(0),
                        selectedVideoTrack
                    )
                )
                if (audioRenderer > -1) {
                    audioIndices.forEach {
                        addOverride(
                            TrackSelectionOverride(
                                trackInfo.getTrackGroups(audioRenderer).get(it),
                                0
                            )
                        )
                    }
                }
                if (textRenderer > -1) {
                    textIndices.forEach {
                        addOverride(
                            TrackSelectionOverride(
                                trackInfo.getTrackGroups(textRenderer).get(it),
                                0
                            )
                        )
                    }
                }
            }.build()

        (0 until downloadHelper.periodCount).forEach {
            // Clearing first replaces the helper's default selection rather than adding to it.
            downloadHelper.clearTrackSelections(it)
            downloadHelper.addTrackSelection(it, newParameters)
        }
    }
}
