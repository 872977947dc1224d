/*
 * Constants that give short names to layout resource ids, taken from the generated R class.
 */
package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Layout resource ids under the names the code uses.
 */
public abstract class LayoutIds {
    public final static int authDialog = R.layout.auth_dialog;
    public final static int trackSelectionDialog = R.layout.track_selection_dialog;
    /**
     * This is the platform's single-choice list row, not a layout of the app.
     */
    public final static int choiceItem = android.R.layout.simple_list_item_single_choice;
    public final static int divider = R.layout.track_selection_divider;
    public final static int countdownDialog = R.layout.countdown_dialog;
    public final static int episodeCountBadge = R.layout.episode_count_badge;
}
