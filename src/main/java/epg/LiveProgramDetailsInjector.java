/*
 * Static helpers that write dependencies directly into the fields of a LiveProgramDetailsFragment.
 * Each inject method assigns one field, and each set method forwards to the inject method of the
 * same dependency, so either name ends in the same assignment.
 */
package epg;

import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

/**
 * Field setters for LiveProgramDetailsFragment, called by the screen components that inject it
 * (under the inject and the set names they use).
 */
public class LiveProgramDetailsInjector {
    /**
     * Protected so that classes in this package can extend it and expose the same helpers under
     * other names, while nothing creates an instance.
     */
    protected LiveProgramDetailsInjector() {
    }

    public static void injectExternalPlayerManager(LiveProgramDetailsFragment instance, ExternalPlayerManager externalPlayerManager) {
        instance.externalPlayerManager = externalPlayerManager;
    }

    public static void injectFeatureFlags(LiveProgramDetailsFragment instance, FeatureFlags featureFlags) {
        // The FeatureFlags value goes into the fragment's featureFlagDataSource field, whose name
        // differs from the parameter's.
        instance.featureFlagDataSource = featureFlags;
    }

    public static void injectResourceProvider(LiveProgramDetailsFragment instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectAccountDataSource(LiveProgramDetailsFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void setExternalPlayerManager(LiveProgramDetailsFragment instance, ExternalPlayerManager externalPlayerManager) {
        injectExternalPlayerManager(instance, externalPlayerManager);
    }

    public static void setFeatureFlags(LiveProgramDetailsFragment instance, FeatureFlags featureFlags) {
        injectFeatureFlags(instance, featureFlags);
    }

    public static void setResourceProvider(LiveProgramDetailsFragment instance, ResourceProvider resourceProvider) {
        injectResourceProvider(instance, resourceProvider);
    }

    public static void setAccountDataSource(LiveProgramDetailsFragment instance, AccountDataSource accountDataSource) {
        injectAccountDataSource(instance, accountDataSource);
    }

    /**
     * This is the only dependency without a set-named forwarder, so callers that use the set names
     * must call this inject method to fill appPreferences.
     */
    public static void injectAppPreferences(LiveProgramDetailsFragment instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
