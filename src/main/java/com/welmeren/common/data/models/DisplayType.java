package com.welmeren.common.data.models;

/**
 * How a section is laid out. The ordinal doubles as the adapters' view type, so new values go at
 * the end.
 */
public enum DisplayType {
    CAROUSEL("carousel"),
    PORTRAIT2X3("portrait_row"),
    LARGE_ROW_2x3("large_portrait_row"),
    SMALL_ROW("landscape_row"),
    LARGE_ROW("large_landscape_row"),
    CHANNEL("epg"),
    LARGE_GRID("grid"),
    SMALL_GRID("small_grid"),
    SMALL_GRID_2x3("small_portrait_grid"),
    LARGE_GRID_2x3("portrait_grid"),
    RESUME_PLAY("resume_play"),
    COMPETITIONS("competitions"),
    ARTICLE("article"),
    PORTRAIT_ROW_2x3("portrait_row_2x3");

    private final String displayType;

    DisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayType() {
        return displayType;
    }

    /**
     * The API value, matched ignoring case; an unknown or missing value gives SMALL_ROW.
     */
    public static DisplayType fromValue(String value) {
        for (DisplayType type : values()) {
            if (type.displayType.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return SMALL_ROW;
    }
}
