/*
 * TypefaceSpan that sets the paint's typeface to null both when drawing and when measuring. Doing
 * the same in both methods keeps measured widths in line with the drawn glyphs.
 */
package com.dordatix.library.utils.types;

import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    protected CustomTypefaceSpan() {
        super((String) null);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setTypeface(null);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTypeface(null);
    }
}
