/*
 * Wraps a media3 DownloadManager: the constructor registers as its listener and seeds a
 * BehaviorSubject with a snapshot of the download index. Each manager callback is passed on to the
 * registered listeners, mirrored into DownloadsRepository as a status, and followed by a fresh
 * snapshot on the subject. The repository arrives after construction through
 * DownloadTracker_MembersInjector, so every use of it checks for null first. Starting goes through
 * DrmDownloadService, while pause, resume and removal go straight to the manager, whose callbacks
 * then report the result.
 */
package com.welmeren.common.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.presentation.newexoplayer.downloads.DrmDownloadService;

import app.theme.ThemeProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Follows the downloads of the app's media3 DownloadManager: starts them (through
 * DrmDownloadService), removes them, answers whether one is complete and tells its listeners of
 * every change.
 */
public class DownloadTracker implements DownloadManager.Listener {

    /**
     * Listeners are told from two places: startDownload reports queued directly, and
     * onDownloadChanged maps each media3 state onto these calls.
     */
    public interface Listener {
        void onDownloadQueued(String contentId);

        void onDownloadStarted(String contentId);

        void onDownloadProgress(String contentId, float downloadPercentage);

        void onDownloadCompleted(String contentId);

        void onDownloadFailed(String contentId);

        void onDownloadCancelled(String contentId);

        void onDownloadRemoved(String contentId);
    }

    /**
     * Any stop reason other than STOP_REASON_NONE leaves a download in STATE_STOPPED, and this
     * value marks a pause.
     */
    private static final int STOP_REASON_PAUSED = 1;

    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * The list is copy-on-write, so each loop runs over a snapshot. A listener that removes itself
     * during a callback therefore does not break the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Created empty and given its first list in the constructor, so subscribers get a list at
     * once.
     */
    private final BehaviorSubject<List<NewDownloadModel>> downloads = BehaviorSubject.create();

    /**
     * Package-private so the injector can set it, and null until the injector runs.
     */
    DownloadsRepository downloadsRepository;

    public DownloadTracker(Context context, DownloadManager downloadManager) {
        // Keeping the application context means the tracker does not hold on to a passed-in
        // activity.
        this.context = context.getApplicationContext();
        this.downloadManager = downloadManager;
        downloadManager.addListener(this);
        downloads.onNext(readDownloads());
    }

    public void addListener(Listener listener) {
        // A listener added twice stays registered once, so it does not hear one event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Every download the manager knows, as content id, media3 state and percent. */
    public Observable<List<NewDownloadModel>> observeDownloads() {
        return downloads;
    }

    public boolean isDownloaded(String contentId) {
        // A failed index read is treated as not downloaded.
        try {
            Download download = downloadManager.getDownloadIndex().getDownload(contentId);
            return download != null && download.state == Download.STATE_COMPLETED;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A completed download as the player's source: read from the download cache, never from the
     * network, with its stored licence. Null when the item is not stored.
     */
    @Nullable
    public MediaSource getOfflineMediaSource(String contentId, Object tag) {
        Download download;
        try {
            // A null id returns null without reading the index.
            download = contentId == null ? null : downloadManager.getDownloadIndex().getDownload(contentId);
        } catch (IOException e) {
            return null;
        }
        if (download == null || download.state != Download.STATE_COMPLETED) {
            return null;
        }
        MediaItem.Builder item = download.request.toMediaItem().buildUpon().setTag(tag);
        // A stored keySetId makes the player use the offline Widevine licence. Without one, the
        // item plays with no DRM configuration.
        if (download.request.keySetId != null) {
            item.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setKeySetId(download.request.keySetId).build());
        }
        // With no upstream factory, a part missing from the cache fails to open instead of being
        // fetched.
        return new DefaultMediaSourceFactory(new CacheDataSource.Factory()
                .setCache(ThemeProvider.downloadCache(context)).setUpstreamDataSourceFactory(null))
                .createMediaSource(item.build());
    }

    /**
     * Stores the item and hands its stream and licence to DrmDownloadService, which fetches the
     * licence and adds the download.
     */
    public void startDownload(DownloadData data, String downloadLink) {
        // The repository record is marked QUEUED before the service is started, so it exists when
        // the manager's first callback updates its status.
        if (downloadsRepository != null) {
            downloadsRepository.toggleDownload(new DownloadData.Builder(data)
                    .downloadStatus(DownloadData.DownloadStatus.QUEUED).build());
        }
        // The content id goes both as the download id and, as bytes, as the download's metadata.
        Intent intent = new Intent(context, DrmDownloadService.class)
                .putExtra("download_link_key", downloadLink)
                .putExtra("download_license_acquisition_url_key", data.getLicenseUrl())
                .putExtra("download_id_key", data.getId())
                .putExtra("download_metadata_key", data.getId().getBytes());
        context.startService(intent);
        // Listeners hear queued at once. When the manager then queues the item, onDownloadChanged
        // may report queued a second time.
        for (Listener listener : listeners) {
            listener.onDownloadQueued(data.getId());
        }
    }

    public void removeDownload(String contentId) {
        // The manager calls onDownloadRemoved for the listeners later, while the repository record
        // is deleted right away.
        downloadManager.removeDownload(contentId);
        if (downloadsRepository != null) {
            downloadsRepository.deleteDownload(contentId);
        }
    }

    /** Stops a running download; it keeps what it has stored and can be resumed. */
    public void pauseDownload(String contentId) {
        downloadManager.setStopReason(contentId, STOP_REASON_PAUSED);
    }

    public void resumeDownload(String contentId) {
        // Clearing the stop reason lets the manager start the download again.
        downloadManager.setStopReason(contentId, Download.STOP_REASON_NONE);
    }

    /** The bytes stored so far of each download the manager knows, by content id. */
    public Map<String, Long> getDownloadedBytes() {
        Map<String, Long> bytes = new HashMap<>();
        // The cursor is closed by try-with-resources, and on a read error the map holds what was
        // read before it.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                bytes.put(download.request.id, download.getBytesDownloaded());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public void removeAllDownloads() {
        downloadManager.removeAllDownloads();
        if (downloadsRepository != null) {
            // Each record the repository returns is deleted. With no scheduler set, this runs
            // where getAllDownloads emits.
            downloadsRepository.getAllDownloads()
                    .subscribe(all -> {
                        for (DownloadData data : all) {
                            downloadsRepository.deleteDownload(data.getId());
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onDownloadChanged(DownloadManager manager, Download download,
                                  @Nullable Exception finalException) {
        String id = download.request.id;
        // The same mapping runs for each listener. Example: DOWNLOADING at 42.5 percent gives
        // onDownloadStarted, then onDownloadProgress(id, 42.5). COMPLETED sends progress 100
        // before completed, and the removing and restarting states send nothing. The percentage
        // may be C.PERCENTAGE_UNSET when the total length is unknown.
        for (Listener listener : listeners) {
            switch (download.state) {
                case Download.STATE_QUEUED:
                    listener.onDownloadQueued(id);
                    break;
                case Download.STATE_DOWNLOADING:
                    listener.onDownloadStarted(id);
                    listener.onDownloadProgress(id, download.getPercentDownloaded());
                    break;
                case Download.STATE_COMPLETED:
                    listener.onDownloadProgress(id, 100f);
                    listener.onDownloadCompleted(id);
                    break;
                case Download.STATE_FAILED:
                    listener.onDownloadFailed(id);
                    break;
                case Download.STATE_STOPPED:
                    listener.onDownloadCancelled(id);
                    break;
                default:
                    break;
            }
        }
        // Listeners hear first, and the stored status and the published list follow.
        updateStoredStatus(id, download.state);
        downloads.onNext(readDownloads());
    }

    @Override
    public void onDownloadRemoved(DownloadManager manager, Download download) {
        for (Listener listener : listeners) {
            listener.onDownloadRemoved(download.request.id);
        }
        downloads.onNext(readDownloads());
    }

    private void updateStoredStatus(String id, int state) {
        if (downloadsRepository == null) {
            return;
        }
        DownloadData.DownloadStatus status;
        // QUEUED and unlisted states return without a change, so the record keeps the status
        // startDownload gave it.
        switch (state) {
            case Download.STATE_COMPLETED: status = DownloadData.DownloadStatus.DOWNLOADED; break;
            case Download.STATE_DOWNLOADING: status = DownloadData.DownloadStatus.DOWNLOADING; break;
            case Download.STATE_STOPPED: status = DownloadData.DownloadStatus.PAUSED; break;
            case Download.STATE_FAILED: status = DownloadData.DownloadStatus.FAILED; break;
            default: return;
        }
        // Loads the stored record and writes it back with only the status changed; errors are only
        // printed.
        downloadsRepository.getDownload(id)
                .subscribe(data -> downloadsRepository.toggleDownload(
                        new DownloadData.Builder(data).downloadStatus(status).build()),
                        Throwable::printStackTrace);
    }

    private List<NewDownloadModel> readDownloads() {
        List<NewDownloadModel> models = new ArrayList<>();
        // A read error leaves the list with the downloads read before it, which may be none.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                models.add(new NewDownloadModel(download.request.id, download.state,
                        download.getPercentDownloaded()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return models;
    }
}
