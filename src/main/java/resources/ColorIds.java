package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Colour resource ids under the names the code uses.
 */
public abstract class ColorIds {
    public final static int dialogBackgroundTint = R.color.dialog_background_tint;
    public final static int tint = R.color.white;
}
