package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Theme (style) resource ids of the player dialogs under the names the code uses.
 */
public abstract class ThemeIds {
    public final static int trackSelectionTheme = R.style.FullScreenDialogStyle;
    public final static int countdownTheme = R.style.GuidanceAlertDialog;
}
