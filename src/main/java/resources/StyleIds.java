package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Style resource ids under the names the code uses.
 */
public abstract class StyleIds {
    public final static int authDialogTheme = R.style.AuthFullScreenDialog;
}
