package content;

/**
 * The kind of content an item is, with the value the catalogue API uses for it.
 */
public enum ContentType {
    VOD("vod"),
    SERIES("series"),
    LIVE("live"),
    PROGRAMME("programme"),
    REPLAY("replay"),
    EPG_UPCOMING("upcoming"),
    LIVE_EVENT("event"),
    RADIO("radio"),
    AUDIO("audio"),
    ARTICLE("article"),
    COMPETITION("competition"),
    SHOW_ALL("show_all"),
    UNKNOWN("unknown");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The name the play-next API takes: episodes of a series are asked for as "series", every
     * other item as "show".
     */
    public String getApiName() {
        return this == SERIES ? "series" : "show";
    }

    /**
     * The API value, matched ignoring case; an unknown or missing value gives UNKNOWN.
     */
    public static ContentType fromString(String value) {
        for (ContentType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
