/*
 * Span that applies a given Typeface both when drawing and when measuring the text it covers, so
 * layout measurement and rendering use the same font.
 */
package com.dordatix.zallevex.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontSpan extends TypefaceSpan {

    public final Typeface typeface;

    public FontSpan(Typeface inTypeface) {
        super("");
        typeface = inTypeface;
    }

    @Override
    public final void updateDrawState(TextPaint inDrawState) {
        inDrawState.setTypeface(typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint inPaint) {
        inPaint.setTypeface(typeface);
    }
}
