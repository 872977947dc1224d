package auth;

import com.welmeren.presentation.base.BaseFragment;

import app.rentals2.AnalyticsSource;

import viewmodel.BaseViewModel;

/**
 * Sets a screen fragment's content analytics (what the components call its content repository).
 */
public final class AuthComponentFactory {
    private AuthComponentFactory() {
    }

    public static void injectContentRepository(BaseFragment instance, AnalyticsSource contentRepository) {
        instance.analyticsSource = contentRepository;
    }

    public static void injectContentRepository(BaseViewModel instance, AnalyticsSource contentRepository) {
        instance.analyticsSource = contentRepository;
    }
}
