package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Theme attribute ids under the names the code uses.
 */
public abstract class Attrs {
    public final static int pinWidgetStyle = R.attr.pinWidgetStyle;
}
