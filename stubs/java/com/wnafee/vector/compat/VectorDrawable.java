// Stand-in for vector-compat (com.wnafee.vector.compat), which Maven Central does not serve. The
// platform draws vector drawables itself; this wraps the one loaded from resources.
package com.wnafee.vector.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A vector image from a drawable resource, drawn by the platform's own vector support. */
public class VectorDrawable extends Drawable {
    private final Drawable vector;

    private VectorDrawable(Drawable vector) {
        this.vector = vector;
    }

    /** Loads the drawable resource resId, or returns null when there is none. */
    public static VectorDrawable create(Resources res, int resId) {
        Drawable drawable = res.getDrawable(resId, null);
        return drawable == null ? null : new VectorDrawable(drawable.mutate());
    }

    @Override
    public void draw(Canvas canvas) {
        vector.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        vector.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return vector.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return vector.getIntrinsicHeight();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        vector.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        vector.setTintMode(tintMode);
    }

    @Override
    public void setAlpha(int alpha) {
        vector.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        vector.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return vector.getOpacity();
    }
}
