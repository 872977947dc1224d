/*
 * Static setters that write each dependency straight into one package-private field of
 * ShowViewModel, one method per field. They depend on those fields sharing this package and
 * lacking the private modifier; making any of them private would stop this class from compiling.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;

public final class ShowViewModel_MembersInjector {

    /**
     * The value is stored without a null check, and ShowViewModel.onCleared later calls
     * removeListener on whatever was stored here.
     */
    public static void injectDownloadTracker(ShowViewModel showViewModel, DownloadTracker downloadTracker) {
        showViewModel.downloadTracker = downloadTracker;
    }

    public static void injectStartUpRepository(ShowViewModel showViewModel, StartUpRepository startUpRepository) {
        showViewModel.startUpRepository = startUpRepository;
    }

    public static void injectStreamRepository(ShowViewModel showViewModel, StreamRepository streamRepository) {
        showViewModel.streamRepository = streamRepository;
    }

    public static void injectDownloadsRepository(ShowViewModel showViewModel, DownloadsRepository downloadsRepository) {
        showViewModel.downloadsRepository = downloadsRepository;
    }

    public static void injectAuthRepository(ShowViewModel showViewModel, AuthRepository authRepository) {
        showViewModel.authRepository = authRepository;
    }

    public static void injectSystemServiceProvider(ShowViewModel showViewModel, SystemServiceProvider systemServiceProvider) {
        showViewModel.systemServiceProvider = systemServiceProvider;
    }

    public static void injectSharedPrefDataSource(ShowViewModel showViewModel, SharedPrefDataSource sharedPrefDataSource) {
        showViewModel.sharedPrefDataSource = sharedPrefDataSource;
    }

}
