/*
 * Builds a platform BulletSpan, passing gap width, colour and radius through unchanged.
 */
package app.text;

import android.text.style.BulletSpan;

public abstract class BulletSpans {

    public static BulletSpan createBulletSpan(int gapWidth, int color, int radius) {
        return new BulletSpan(
            gapWidth,
            color,
            radius
        );
    }

}
