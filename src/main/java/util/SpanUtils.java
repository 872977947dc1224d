package util;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Turns the small HTML markup of some texts (underline, links) into styled text.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    public static Spanned toSpanned(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
