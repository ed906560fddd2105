/*
 * Shows an overlay image tinted with a theme blue. Both inflation constructors call setupOverlay,
 * which center-crops the overlay drawable and blends the color over it in PorterDuff OVERLAY mode.
 */
package com.dordatix.zallevex.entry.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.dordatix.zallevex.R;

public class SmogOverlayView extends AppCompatImageView {

    public SmogOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOverlay(context);
    }

    public SmogOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupOverlay(context);
    }

    public final void setupOverlay(Context context) {
        // CENTER_CROP scales the drawable to cover the whole view and cuts off the edges when the
        // aspect ratios differ.
        setScaleType(ScaleType.CENTER_CROP);
        setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.overlay));
        setColorFilter(context.getResources().getColor(R.color.blue_home_coach), PorterDuff.Mode.OVERLAY);
    }

}
