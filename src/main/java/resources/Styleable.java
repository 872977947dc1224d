package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Styleable attribute sets under the names the code uses.
 */
public abstract class Styleable {
    public final static int[] ParentalControlPinWidget = R.styleable.ParentalControlPinWidget;
    public final static int ParentalControlPinWidget_boxColor = R.styleable.ParentalControlPinWidget_boxColor;
}
