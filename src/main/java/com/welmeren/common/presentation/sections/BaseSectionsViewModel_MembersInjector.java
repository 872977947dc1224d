/*
 * Static helpers that each assign one dependency into a package-private field of a
 * BaseSectionsViewModel. The interactors need to be in place before loadSections,
 * prepareResumePlay, resetState or observeUserId run, because those methods call them directly.
 */
package com.welmeren.common.presentation.sections;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;

public final class BaseSectionsViewModel_MembersInjector {
    public static void injectSectionsRepository(BaseSectionsViewModel instance, SectionsRepository sectionsRepository) {
        // Stores into the field named sectionsRepository3.
        instance.sectionsRepository3 = sectionsRepository;
    }

    public static void injectGetSectionsInteractor(BaseSectionsViewModel instance, GetSectionsInteractor getSectionsInteractor) {
        instance.getSectionsInteractor = getSectionsInteractor;
    }

    public static void injectGetShowInteractor(BaseSectionsViewModel instance, GetShowInteractor getShowInteractor) {
        instance.getShowInteractor = getShowInteractor;
    }

    public static void injectIsUserAllowedToWatchInteractor(BaseSectionsViewModel instance, IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor) {
        // The target field is isUserAllowedInteractor, which prepareResumePlay uses to decide
        // whether a loaded show can be watched.
        instance.isUserAllowedInteractor = isUserAllowedToWatchInteractor;
    }

    public static void injectObserveUserIdInteractor(BaseSectionsViewModel instance, ObserveUserIdInteractor observeUserIdInteractor) {
        instance.observeUserIdInteractor = observeUserIdInteractor;
    }

}
