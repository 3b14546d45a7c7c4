/*
 * A span that applies one font resource to both drawing and measuring, so text widths match what
 * is drawn.
 */
package font

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.res.ResourcesCompat

/** Span that draws its text in the font resource fontRes. */
class CustomTypefaceSpan(context: Context, fontRes: Int) : MetricAffectingSpan() {
    /**
     * Loaded once per span; a null result sets the paint's typeface to null, which is the default
     * font.
     */
    private val typeface: Typeface? = ResourcesCompat.getFont(context, fontRes)

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
