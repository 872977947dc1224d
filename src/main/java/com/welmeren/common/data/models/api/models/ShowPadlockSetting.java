package com.welmeren.common.data.models.api.models;


/**
 * Whether locked tiles show a padlock.
 */
public class ShowPadlockSetting {

    private Boolean enabled;

    public ShowPadlockSetting() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
