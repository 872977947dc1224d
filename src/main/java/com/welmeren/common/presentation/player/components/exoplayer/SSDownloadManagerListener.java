package com.welmeren.common.presentation.player.components.exoplayer;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.util.HashMap;

/**
 * The class in charge of listening changes over the downloads for a stream offline mode
 */

public interface SSDownloadManagerListener extends DownloadManager.Listener {

    /**
     * Download actions by key. ExoPlayerManager looks entries up with the string it receives as
     * userAgent.
     */
    HashMap<String, DownloadAction> getDownloadActions();
}
