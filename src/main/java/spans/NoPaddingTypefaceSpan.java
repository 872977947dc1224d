package spans;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Pulls the text up by the font's extra top padding (the gap between the top and the ascent of the
 * font), so stacked lines of different sizes sit close together.
 */
public class NoPaddingTypefaceSpan extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        apply(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        apply(textPaint);
    }

    private static void apply(TextPaint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        paint.baselineShift += (int) (metrics.top - metrics.ascent);
    }
}
