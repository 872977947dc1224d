/*
 * Builds the Glide corner-rounding transformations for tiles, logos and programmes from a single
 * card radius dimension. Each public factory reads the radius through radius. It then rounds
 * either all four corners (fromTheme and the four methods that return what it returns) or only the
 * corners whose flags are set. The class keeps no state, so every call reads the dimension again.
 */
package utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The rounded corners of the tiles and logos, from the card radius of the theme's resources.
 */
public final class TileDimensions {
    private TileDimensions() {
    }

    /**
     * getDimension returns the dimension already converted to pixels by the theme's resources, so
     * the same radius in pixels goes to every corner that is rounded.
     */
    private static float radius(Resources.Theme theme, DisplayMetrics displayMetrics) {
        return theme.getResources().getDimension(R.dimen.card_border_radius);
    }

    /** All four corners rounded. */
    public static GranularRoundedCorners fromTheme(Resources.Theme theme, DisplayMetrics displayMetrics) {
        float r = radius(theme, displayMetrics);
        return new GranularRoundedCorners(r, r, r, r);
    }

    /**
     * Returns exactly what fromTheme returns, as do the three methods after it.
     */
    public static GranularRoundedCorners create(Resources.Theme theme, DisplayMetrics displayMetrics) {
        return fromTheme(theme, displayMetrics);
    }

    public static GranularRoundedCorners createTransform(Resources.Theme theme, DisplayMetrics displayMetrics) {
        return fromTheme(theme, displayMetrics);
    }

    public static GranularRoundedCorners createCornerTransformation(Resources.Theme theme, DisplayMetrics displayMetrics) {
        return fromTheme(theme, displayMetrics);
    }

    public static GranularRoundedCorners createLogoTransform(Resources.Theme theme, DisplayMetrics displayMetrics) {
        return fromTheme(theme, displayMetrics);
    }

    /** Only the chosen corners rounded (top left, top right, bottom right, bottom left). */
    public static GranularRoundedCorners createProgrammeTransform(Resources.Theme theme, DisplayMetrics displayMetrics,
            boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float r = radius(theme, displayMetrics);
        // A false flag gives a radius of 0, which is a square corner. For example, all four true
        // matches fromTheme, and (true, true, false, false) rounds only the top edge. The argument
        // order follows the GranularRoundedCorners constructor: top left, top right, bottom right,
        // bottom left.
        return new GranularRoundedCorners(topLeft ? r : 0f, topRight ? r : 0f, bottomRight ? r : 0f, bottomLeft ? r : 0f);
    }
}
