package com.dordatix.libraries.base_gui.views;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class FontSpan extends TypefaceSpan {
    public final Typeface typeface;

    /**
     * Used to change the font of a subpart of text in a TextView
     *
     * @param typeface
     */
    public FontSpan(Typeface typeface) {
        // The family name is never used, because both update methods set the typeface directly.
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
