/*
 * Static helpers that assign each dependency straight to a package-visible field of the target,
 * with no null check and no other work, so the DownloadsViewModel setters can run in any order.
 */
package com.welmeren.presentation.downloads;

import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.utils.DownloadTracker;

/**
 * Writes the downloads members straight into DownloadsViewModel's fields (after the base view
 * model's members).
 */
public final class DownloadsViewModel_MembersInjector {
    public static void injectDownloadsRepository(DownloadsViewModel instance, DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    public static void injectDownloadTracker(DownloadsViewModel instance, DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }

    public static void injectDownloadsMapper(DownloadsViewModel instance, DownloadsMapper downloadsMapper) {
        instance.downloadsMapper = downloadsMapper;
    }

    /**
     * This overload of injectDownloadTracker takes a DownloadShowViewHolder, so the same setter
     * name also fills the tracker of the list's view holders.
     */
    public static void injectDownloadTracker(DownloadShowViewHolder instance, DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }
}
