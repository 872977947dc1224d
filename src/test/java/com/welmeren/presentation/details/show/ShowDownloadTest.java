/*
 * Drives a show download from start to end. Setup makes the active network look like validated,
 * unmetered Wi-Fi. The test signs in, opens the show's details screen from the launcher and taps
 * the download status. It then starts the download service itself, from the intent the app asked
 * for, because Robolectric records started services instead of running them. The result is checked
 * twice: in the download engine's index, read through engineDownload, and in the app's own
 * downloads repository. Each test ends by closing the screens the launcher opened.
 */
package com.welmeren.presentation.details.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.offline.Download;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.presentation.newexoplayer.downloads.DrmDownloadService;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.theme.ThemeProvider;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Downloading a show from its details screen, reached from the launcher, on Wi-Fi: the download
 * answer of the backend names Widevine, so the download service fetches the licence from the
 * backend's licence server (through the device's Widevine module, the stand-in
 * device.ShadowMediaDrm of every run) before the download engine stores the stream; the screen
 * shows the download finished and the stored item carries the show's title.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDownloadTest {

    @Before
    public void startTheAppOnWifi() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The legacy NetworkInfo and the NetworkCapabilities are both set, so code that asks
        // either API sees the same connected Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // NOT_METERED is what satisfies the engine's unmetered-network requirement, which
        // DownloadsScreenTest shows is on by default.
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        // The capabilities are bound to getActiveNetwork(), so lookups for the active network
        // return this object.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    /**
     * Reads the engine's record for an id from its download index, which gives null while the
     * engine has no such download. The waits below treat that null as not started yet. An
     * IOException becomes an AssertionError so the lambdas that call this need no throws clause.
     */
    private static Download engineDownload(String id) {
        try {
            return ThemeProvider.downloadManager(RuntimeEnvironment.getApplication()).getDownloadIndex().getDownload(id);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aShowIsDownloadedWithItsLicenceAndStoredWithItsTitle() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        NewShowActivity screen = SectionsScreens.showDetailsFromLauncher("vod-2");
        TextView status = screen.findViewById(R.id.download_status_text);
        // The label reads the download string only once the screen allows this show to be
        // downloaded, so it is awaited before its visibility is checked.
        SectionsScreens.waitFor(() -> app.getString(R.string.download).equals(status.getText().toString()));
        assertEquals(View.VISIBLE, status.getVisibility());

        status.performClick();
        // The tap only requests the service, so the test waits for the queued intent and checks
        // that it targets DrmDownloadService. It then creates the service and delivers
        // startCommand with flags 0 and start id 1.
        SectionsScreens.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DrmDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DrmDownloadService.class, started).create().startCommand(0, 1);

        // Each poll reads the index twice; the first read guards against null before state is
        // touched.
        SectionsScreens.waitFor(() -> engineDownload("vod-2") != null && engineDownload("vod-2").state == Download.STATE_COMPLETED);
        Download download = engineDownload("vod-2");
        assertEquals("http://127.0.0.1:8080/media/vod-2/download.mpd", download.request.uri.toString());
        // keySetId is the licence the service fetched before downloading; read as UTF-8 text, it
        // shows that this show's licence was stored with the request.
        assertEquals("licence-vod-2", new String(download.request.keySetId, "UTF-8"));
        assertEquals(100f, download.getPercentDownloaded(), 0.01f);
        // 10 * 4096 = 40960, so at least 40961 bytes must have been written.
        assertTrue(download.getBytesDownloaded() > 10 * 4096);

        SectionsScreens.waitFor(() -> app.getString(R.string.downloaded).equals(status.getText().toString()));
        // The app keeps its own record apart from the engine's index; blockingGet reads it on this
        // thread.
        DownloadData stored = MyVideosScreens.app().downloadsRepository().getDownload("vod-2").blockingGet();
        assertEquals("Lagos Nights", stored.getTitle());
        assertEquals(DownloadData.DownloadStatus.DOWNLOADED, stored.getDownloadStatus());
    }
}
