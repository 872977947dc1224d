package app.prefs;

import android.content.res.Resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Feature switches of this build, read from the bool resources each time they are asked.
 */
public class FeatureFlags {

    private final Resources resources;

    public FeatureFlags(Resources resources) {
        this.resources = resources;
    }

    /**
     * Free content: content without entitlements may be played without restriction.
     */
    public boolean isEnabled() {
        return resources.getBoolean(R.bool.enable_free_content);
    }

    public boolean isNewAdsEnabled() {
        return resources.getBoolean(R.bool.enable_new_ads);
    }

    public boolean isExternalPlayerEnabled() {
        return resources.getBoolean(R.bool.enable_external_player);
    }

    public boolean isChromecastEnabled() {
        return resources.getBoolean(R.bool.enable_chrome_cast);
    }

    public boolean isCastEnabled() {
        return isChromecastEnabled();
    }

    public boolean isChildLockEnabled() {
        return resources.getBoolean(R.bool.enable_child_lock);
    }

    public boolean isDownloadsEnabled() {
        return resources.getBoolean(R.bool.enable_downloads);
    }

    public boolean isWatchlistEnabled() {
        return resources.getBoolean(R.bool.enable_watchlist);
    }

    /** Playback is switched off in this build; programmes then open their show instead. */
    public boolean isPlaybackBlocked() {
        return resources.getBoolean(R.bool.playback_blocked);
    }

    public boolean isChannelsEnabled() {
        return resources.getBoolean(R.bool.enable_channels);
    }

    public boolean isEpgLiveEnabled() {
        return resources.getBoolean(R.bool.enable_epg_live);
    }

    public boolean isOfflineModeEnabled() {
        return resources.getBoolean(R.bool.enable_offline_mode);
    }

    public boolean useAlternativePlans() {
        return resources.getBoolean(R.bool.use_alternative_plans);
    }

    public boolean getRentalsV3Enabled() {
        return resources.getBoolean(R.bool.rentals_v3_enabled);
    }
}
