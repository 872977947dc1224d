/*
 * Extends the shared logout view model so that logging out also removes every tracked download,
 * after the base logout has run.
 */
package com.welmeren.presentation.logout;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.common.utils.DownloadTracker;

public class LogoutViewModel extends BaseLogoutViewModel {

    /**
     * Package-private so that LogoutViewModel_MembersInjector can write it. It is null until
     * inject has run.
     */
    DownloadTracker downloadTracker;

    /**
     * The cast accepts only a LogoutActivityComponent; any other component throws
     * ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((LogoutActivityComponent)component).inject(this);
    }

    @Override
    public void logout(LogoutListener logoutListener) {
        super.logout(logoutListener);
        downloadTracker.removeAllDownloads();
    }
}
