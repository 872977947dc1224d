package com.welmeren.common.data.models.api.models;


/**
 * Whether free tiles show a free tag.
 */
public class ShowFreeTagSetting {

    private Boolean enabled;

    public ShowFreeTagSetting() {
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
