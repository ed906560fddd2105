/*
 * A single-child container that measures its child as if it filled the whole display, then shrinks
 * it uniformly to this layout's height and centers it, giving a scaled-down full-screen view. The
 * display size is read once at construction. onMeasure measures the child at that size and sets
 * its scale. onLayout then centers the unscaled frame, and scaling about the view's center keeps
 * the child centered.
 */
package com.dordatix.zallevex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SmallDeviceLayout extends FrameLayout {

    public final float aspectRatio;

    public final DisplayMetrics displayMetrics;

    public SmallDeviceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallDeviceLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // This is the display's width over its height: 1080 / 1920 gives 0.5625.
        aspectRatio = (float) displayMetrics.widthPixels / (float) displayMetrics.heightPixels;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The child's unscaled measured size is used. For a 600 by 960 layout and a 1080 by 1920
        // child, the frame is (-240, -480) to (840, 1440), and a scale of 0.5 about its center
        // leaves it visible at (30, 0) to (570, 960).
        View child = this.getChildAt(0);
        if (child != null) {
            int childLeft = (int) (this.getMeasuredWidth() / 2f - child.getMeasuredWidth() / 2f);
            int childTop = (int) (this.getMeasuredHeight() / 2f - child.getMeasuredHeight() / 2f);
            int childRight = (int) (this.getMeasuredWidth() / 2f + child.getMeasuredWidth() / 2f);
            int childBottom = (int) (this.getMeasuredHeight() / 2f + child.getMeasuredHeight() / 2f);
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    public final void addView(View child) {
        // Each of these addView overloads rejects a second child, because measure and layout
        // handle only child 0.
        if (getChildCount() > 0) {
            throw new IllegalStateException("SmallDeviceLayout can host only one direct child");
        }
        super.addView(child);
    }

    @Override
    public final void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("SmallDeviceLayout can host only one direct child");
        }
        super.addView(child, index);
    }


    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("SmallDeviceLayout can host only one direct child");
        }
        super.addView(child, params);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("SmallDeviceLayout can host only one direct child");
        }
        super.addView(child, index, params);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        // The given sizes are treated as exact whatever the spec mode.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        View child = this.getChildAt(0);
        if (child == null) {
            return;
        }

        // the child is measured at the display size, then scaled down to this layout's height
        child.measure(MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.EXACTLY),
                      MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, MeasureSpec.EXACTLY));

        // Height times the display's width over height, divided by the display width, equals
        // height over display height, so both scales match and the display's proportions are kept.
        // A height of 960 on a 1920-pixel-tall display gives 0.5. The layout's own width plays no
        // part.
        final float containerRatio = (float) height * aspectRatio;
        final float scaleX = containerRatio / ((float)displayMetrics.widthPixels);
        final float scaleY = (float)height / (float)displayMetrics.heightPixels;
        child.setScaleX(scaleX);
        child.setScaleY(scaleY);
    }
}
