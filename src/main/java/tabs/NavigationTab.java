package tabs;

import java.util.Arrays;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The main screen's bottom tabs, in their order: what each opens, its title, icon, the path of its
 * content (a section id, or the EPG feed below base_epg_url) and the name a deep link selects it
 * by (0 for none). The first tab is home.
 */
public enum NavigationTab {
    HOME(NavigationTabType.SECTION, R.string.title_btm_nav_1, R.drawable.ic_home, "home", 0),
    LIVE(NavigationTabType.LIVE, R.string.title_btm_nav_2, R.drawable.ic_btm_nav_2, "epg-nocache/now-next", 0),
    MOVIES(NavigationTabType.SECTION, R.string.title_btm_nav_3, R.drawable.ic_btm_nav_3, "films", 0),
    SERIES(NavigationTabType.SECTION, R.string.title_btm_nav_4, R.drawable.ic_btm_nav_4, "series", 0),
    MY_VIDEOS(NavigationTabType.MY_VIDEOS, R.string.title_btm_nav_5, R.drawable.ic_btm_nav_5, "", R.string.deep_link_my_videos_tab_1);

    private final NavigationTabType type;
    private final int titleRes;
    private final int iconRes;
    private final String path;
    private final int deepLinkRes;

    NavigationTab(NavigationTabType type, int titleRes, int iconRes, String path, int deepLinkRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.path = path;
        this.deepLinkRes = deepLinkRes;
    }

    public NavigationTabType getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getPath() {
        return path;
    }

    public int getDeepLinkRes() {
        return deepLinkRes;
    }

    /** The tabs in the order the bottom menu shows them. */
    public static List<NavigationTab> getMenuTabs() {
        return Arrays.asList(values());
    }
}
