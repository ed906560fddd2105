/*
 * Draws a gradient with a bitmap over it. Picasso loads the bitmap asynchronously from a bundled
 * drawable and delivers it through setImageDrawable, and the bitmap is painted with a paint whose
 * color filter the switcher sets.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dordatix.zallevex.R;
import com.squareup.picasso.Picasso;

class DashboardBackgroundView extends AppCompatImageView {

    public GradientDrawable background;
    public Bitmap bitmap;

    public final Paint paint;

    public DashboardBackgroundView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DashboardBackgroundView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Picasso delivers the loaded image through setImageDrawable, which keeps it as bitmap
        // and redraws the view with it.
        Picasso.get().load(R.drawable.bg).fit().centerCrop().into(this);
        paint = new Paint();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        if(background != null) {
            // The bounds are reset to the canvas size on every draw, so the gradient always fills
            // the whole view.
            background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            background.draw(canvas);
        }

        if(bitmap != null) {
            // The bitmap is drawn unscaled at the top-left corner; fit().centerCrop() already
            // sizes it to the view.
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        }
    }

    // Keeps the loaded bitmap and redraws; it is drawn over the gradient in onDraw.
    @Override
    public final void setImageDrawable(final Drawable drawable) {
        // Any other drawable type is ignored, and the superclass is not called, so the ImageView
        // keeps no image of its own.
        if(drawable instanceof BitmapDrawable) {
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
            invalidate();
        }
    }
}
