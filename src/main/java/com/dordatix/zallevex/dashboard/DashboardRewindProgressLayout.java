/*
 * Wraps the rewind progress spinner in a frame inflated from a layout. It keeps the spinner's
 * animation running only while the frame is attached and visible: attaching starts it if visible,
 * detaching stops it, and every visibility change turns it on or off.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dordatix.zallevex.R;

public class DashboardRewindProgressLayout extends FrameLayout {
    public final DashboardRewindProgressView progressView;

    public DashboardRewindProgressLayout(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardRewindProgressLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.dashboard_rewind_progress_view, this);
        // The cast needs the inflated layout to hold a DashboardRewindProgressView with this id.
        progressView = (DashboardRewindProgressView) findViewById(R.id.dashboard_rewind_progress_layout_progress_view);

    }

    //--------------------------------------------------------------------------------
    //region AndroidView life-cycle
    //--------------------------------------------------------------------------------

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A view attached while hidden stays still until it is made visible.
        if (getVisibility() == VISIBLE) {
            progressView.setAnimating(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the repeating runnable so it is not left posted after the view leaves the window.
        progressView.setAnimating(false);
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);

        // INVISIBLE and GONE both stop the animation.
        if (visibility == VISIBLE) {
            progressView.setAnimating(true);
        } else {
            progressView.setAnimating(false);
        }
    }

    //endregion
}
