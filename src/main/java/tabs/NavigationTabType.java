package tabs;

/**
 * What a bottom tab opens on the main screen.
 */
public enum NavigationTabType {
    SECTION, EPG, LIVE, LIVE_RADIO, LIVE_EVENTS, BIRTHDAYS, OVERFLOW, ART_PAD, MY_VIDEOS, ARTICLES, WEBVIEW
}
