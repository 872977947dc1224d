package com.welmeren.common.data.mappers.enums;

/**
 * The kind of item a tile stands for, with the value the API uses for it.
 */
public enum TileType {
    VOD("vod"),
    SERIES("series"),
    LIVE("live"),
    PROGRAMME("programme"),
    REPLAY("replay"),
    EPG_UPCOMING("upcoming"),
    LIVE_EVENT("event"),
    RADIO("radio"),
    AUDIO("audio"),
    SHOW_ALL("show_all"),
    CHANNEL("channel"),
    UNKNOWN("unknown");

    private final String value;

    TileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The API value, matched ignoring case; an unknown or missing value gives UNKNOWN.
     */
    public static TileType fromValue(String value) {
        for (TileType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
