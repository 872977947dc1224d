/*
 * Static setters assign each dependency to BaseShowViewModel's package-private fields, so this
 * class must stay in the same package. Nothing is checked for null, and the view model
 * dereferences these fields in load, observeShow and the access checks, so they should all be
 * injected before those run.
 */
package com.welmeren.common.presentation.show;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

public final class BaseShowViewModel_MembersInjector {

    public static void injectDownloadsRepository(BaseShowViewModel instance, DownloadsRepository repo) {
        instance.downloadsRepository = repo;
    }

    public static void injectDownloadTracker(BaseShowViewModel instance, DownloadTracker tracker) {
        instance.downloadTracker = tracker;
    }

    public static void injectResourceProvider(BaseShowViewModel instance, ResourceProvider rp) {
        // Stored in resourceProvider3, which combineShowData passes when formatting the show's air
        // time; tile formatting uses getResourceProvider instead.
        instance.resourceProvider3 = rp;
    }

    public static void injectAccountDataSource(BaseShowViewModel instance, AccountDataSource acct) {
        instance.accountDataSource3 = acct;
    }

    public static void injectAuthRepository(BaseShowViewModel instance, AuthRepository authRepo) {
        instance.authRepository3 = authRepo;
    }

    public static void injectShowRepository(BaseShowViewModel instance, ShowRepository repo) {
        instance.showRepository = repo;
    }

    public static void injectShowInteractor(BaseShowViewModel instance, GetShowInteractor interactor) {
        instance.showInteractor = interactor;
    }
}
