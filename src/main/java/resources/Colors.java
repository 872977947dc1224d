package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Colour resource ids under the names the code uses.
 */
public abstract class Colors {
    public final static int pinBackground = R.color.pin_background;
    public final static int pinBox = R.color.pin_box;
}
