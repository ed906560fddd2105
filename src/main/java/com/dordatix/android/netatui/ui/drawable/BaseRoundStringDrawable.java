/*
 * Renders a short string onto a filled circle or rounded rectangle and caches the result in an
 * offscreen bitmap. Each change of bounds, alpha, color filter, tint or text color calls
 * renderBitmap again, which rebuilds the bitmap from the current bounds and paints. draw only
 * copies that cached bitmap onto the canvas. By default the text is cut out of the shape so it
 * shows as transparent, and setting a text color paints it on top instead.
 */
package com.dordatix.android.netatui.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseRoundStringDrawable extends Drawable {

    /**
     * Shape code drawn as a circle; any other value of shape gives a rounded rectangle.
     */
    private static final int CIRCLE = 0;
    /**
     * Text size as a fraction of the bounds height: bounds 40 px tall give 26 px text.
     */
    private static final float TEXT_SCALE = 0.65f;

    @NonNull
    public final Paint backgroundPaint;

    @NonNull
    public final Paint textPaint;

    @NonNull
    public final Paint bitmapPaint;

    @NonNull
    public final String text;

    public final int shape;

    /**
     * Last non-empty bounds from onBoundsChange, or null after an empty one; renderBitmap sizes
     * the bitmap from it.
     */
    @Nullable
    public Rect bounds;

    /**
     * Cached rendering; draw paints nothing while it is null.
     */
    @Nullable
    public Bitmap bitmap;

    public BaseRoundStringDrawable(@NonNull String text, int shape, @Nullable Typeface typeface) {
        this.text = text;
        this.shape = shape;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // the text is cut out of the background shape
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        bitmapPaint = new Paint();
    }

    public final void renderBitmap() {
        if (bounds != null) {
            float height = (float) bounds.height();
            Bitmap buffer = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(buffer);

            textPaint.setTextSize(height * TEXT_SCALE);

            // For 60 by 40 bounds the circle has radius 20 and is centred at (30, 20), so it fits
            // the height and may leave the sides empty.
            if (shape == CIRCLE) {
                float radius = height / 2f;
                canvas.drawCircle(bounds.width() / 2f, height / 2f, radius, backgroundPaint);
            } else {
                RectF rectF = new RectF(0f, 0f, bounds.width(), bounds.height());
                // Corner radii equal the full height, so the short ends come out fully rounded.
                canvas.drawRoundRect(rectF, height, height, backgroundPaint);
            }

            float textHeight = textPaint.descent() - textPaint.ascent();

            float x = (bounds.right - bounds.left) / 2f;
            // Centres the text box vertically; ascent is negative, so subtracting it moves down
            // from the top of the text box to the baseline.
            float y = (bounds.bottom - bounds.top) / 2f - textHeight / 2f - textPaint.ascent();

            canvas.drawText(text, x, y, textPaint);
            this.bitmap = buffer;
        } else {
            this.bitmap = null;
        }
    }

    public final void setTextColor(@NonNull Integer color) {
        textPaint.setColor(color);
        // Switches from cutting the text out to painting it over the background in the given
        // color.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        renderBitmap();
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getBounds().left, getBounds().top, bitmapPaint);
        }
    }

    @Override
    public final int getOpacity() {
        // Translucent because the shape leaves corners, and possibly the text, transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Bitmap.createBitmap rejects a zero size, so empty bounds only clear the stored rect and
        // skip rendering.
        if (bounds.height() < 1 || bounds.width() < 1) {
            this.bounds = null;
        } else {
            this.bounds = bounds;
            renderBitmap();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha applies to the background shape only; the text paint keeps its own alpha.
        backgroundPaint.setAlpha(alpha);
        renderBitmap();
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter cf) {
        backgroundPaint.setColorFilter(cf);
        renderBitmap();
    }

    @Override
    public final void setTint(int tintColor) {
        // SRC_IN recolors the shape with the tint while keeping its alpha edges, and replaces any
        // filter set through setColorFilter.
        backgroundPaint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        renderBitmap();
    }
}
