package com.welmeren.common.data.models;

/**
 * Kind of a settings menu entry, read from its "type" text.
 */
public enum SettingType {
    PAIR_TV("pair_tv"),
    LOGOUT("logout"),
    CHILD_LOCK("child_lock"),
    WEB_LINK("web_link"),
    UNKNOWN("");

    private final String value;

    SettingType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The entry whose text matches, ignoring case; UNKNOWN for null or any other text.
     */
    public static SettingType from(String type) {
        for (SettingType settingType : values()) {
            if (settingType.value.equalsIgnoreCase(type)) {
                return settingType;
            }
        }
        return UNKNOWN;
    }
}
