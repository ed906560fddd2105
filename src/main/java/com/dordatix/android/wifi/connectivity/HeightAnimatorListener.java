/*
 * Drives the height of the status view's scan view from a ValueAnimator, writing each animated
 * value into the scan view's layout params.
 */
package com.dordatix.android.wifi.connectivity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * AnimatorListener that changes the height of the scan view during an animation.
 */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final InternetConnectivityStatusView statusView;

    public HeightAnimatorListener(InternetConnectivityStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        ViewGroup.LayoutParams lp = statusView.scanView.getLayoutParams();
        // The animator must produce Integer values in pixels; any other value type fails this
        // cast.
        lp.height = ((Integer) animation.getAnimatedValue());
        statusView.scanView.setLayoutParams(lp);
    }
}
