/*
 * Checks that the application's component is one shared object and that each provision listed
 * returns the same non-null instance on every call. The first test calls each provision twice, the
 * second time through a fresh component lookup from the application. The second test calls
 * initComponents again and checks that the earlier component is still what every lookup returns,
 * and that the analytics initializer holds a component.
 */
package com.welmeren;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.welmeren.common.SSApplication;

import analytics.AnalyticsInitializer;

import core.AppComponent;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandsetAppTest {

    @Test
    public void theStartedApplicationBuildsEachRepositoryItHandsTheScreensOnce() {
        HandsetApp app = (HandsetApp) RuntimeEnvironment.getApplication();
        AppComponent component = SSApplication.getAppComponent(app);
        // Each provision is written as a function so one loop can call them all. A provision left
        // out of this list is not checked.
        List<Function<AppComponent, Object>> provisions = Arrays.asList(
                AppComponent::settingsRepository, AppComponent::streamRepository, AppComponent::authRepository,
                AppComponent::userRepository, AppComponent::cacheRepository, AppComponent::preferencesRepository,
                AppComponent::receiptRepository, AppComponent::profileRepository, AppComponent::seriesRepository,
                AppComponent::sessionRepository, AppComponent::apiClient, AppComponent::authClient,
                AppComponent::rentalsViewModel, AppComponent::analyticsSource, AppComponent::themeProvider,
                AppComponent::featureFlags, AppComponent::accountDataSource, AppComponent::appPreferences,
                AppComponent::resourceProvider, AppComponent::clientConfigDataSource, AppComponent::analyticsManager,
                AppComponent::externalPlayerManager, AppComponent::systemServiceProvider, AppComponent::authProviderType);

        for (Function<AppComponent, Object> provision : provisions) {
            Object first = provision.apply(component);
            assertNotNull(first);
            // The second call goes through getAppComponent again, so a new component or a
            // provision that builds a new object per call would both fail here.
            assertSame(first, provision.apply(SSApplication.getAppComponent(app)));
        }
    }

    @Test
    public void theComponentIsBuiltOnceAndSharedByEveryCaller() {
        HandsetApp app = (HandsetApp) RuntimeEnvironment.getApplication();
        AppComponent appComponent = SSApplication.getAppComponent(app);

        // Calling initComponents again must not replace the component that earlier lookups
        // returned.
        app.initComponents();

        // Lookups from the base context and from the application, and SSApplication.get, must all
        // reach the same component and application.
        assertSame(appComponent, SSApplication.getAppComponent(app.getBaseContext()));
        assertSame(appComponent, SSApplication.getApplicationComponent(app));
        assertSame(app, SSApplication.get(app.getBaseContext()));
        assertNotNull(AnalyticsInitializer.getInstance().getComponent());
    }
}
