/*
 * Vertical, centered panel that inflates the color-and-advice layout into itself. It paints five
 * of its child views with two-color top-to-bottom gradients, one pair of color resources per level
 * from very healthy to very unhealthy. All the work happens in the constructor; the two-argument
 * form passes a default style of 0.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

class TutorialColorAndAdviceView extends LinearLayout {

    public TutorialColorAndAdviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TutorialColorAndAdviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below depend on this line running first.
        LayoutInflater.from(context).inflate(R.layout.tutorial_color_and_advice_view, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // getDimensionPixelOffset truncates to whole pixels, e.g. 24.6 px becomes 24; that value
        // pads left and right, while top and bottom stay 0.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.tutorial_color_and_advice_view_padding);
        setPadding(padding, 0, padding, 0);

        // Each gradient runs from its first color at the top to its second at the bottom, and each
        // view gets its own drawable.
        GradientDrawable veryHealthy = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                ContextCompat.getColor(context, R.color.gradient_very_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_very_healthy_bottom) });
        // If the layout lacked this id, findViewById would return null and setBackground would
        // throw; the same holds for the four views below.
        findViewById(R.id.tutorial_color_and_advice_view_very_healthy).setBackground(veryHealthy);

        GradientDrawable healthy = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                ContextCompat.getColor(context, R.color.gradient_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_healthy_bottom) });
        findViewById(R.id.tutorial_color_and_advice_view_healthy).setBackground(healthy);

        GradientDrawable fair = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                ContextCompat.getColor(context, R.color.gradient_fair_top),
                ContextCompat.getColor(context, R.color.gradient_fair_bottom) });
        findViewById(R.id.tutorial_color_and_advice_view_fair).setBackground(fair);

        GradientDrawable unHealthy = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                ContextCompat.getColor(context, R.color.gradient_un_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_un_healthy_bottom) });
        findViewById(R.id.tutorial_color_and_advice_view_un_healthy).setBackground(unHealthy);

        GradientDrawable veryUnHealthy = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                ContextCompat.getColor(context, R.color.gradient_very_un_healthy_top),
                ContextCompat.getColor(context, R.color.gradient_very_un_healthy_bottom) });
        findViewById(R.id.tutorial_color_and_advice_view_very_un_healthy).setBackground(veryUnHealthy);

    }
}
