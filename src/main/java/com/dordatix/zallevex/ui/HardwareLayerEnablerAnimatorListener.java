/*
 * Switches a view to a hardware layer for the length of an animation. onAnimationStart saves the
 * view's current layer type before switching, and onAnimationEnd restores the saved type. If end
 * runs without a prior start, the view gets the field's default 0, which is LAYER_TYPE_NONE.
 */
package com.dordatix.zallevex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * An {@link AnimatorListener} to activate the HARDWARE layer on the associated view during the
 * animation.
 */
public class HardwareLayerEnablerAnimatorListener
        extends AnimatorListenerAdapter {

    public final View view;
    public int previousLayerType;

    public HardwareLayerEnablerAnimatorListener(View inView) {
        view = inView;
    }

    @Override
    public void onAnimationEnd(Animator inAnimator) {
        super.onAnimationEnd(inAnimator);
        view.setLayerType(previousLayerType, null);
    }

    @Override
    public final void onAnimationStart(Animator arg0) {
        super.onAnimationStart(arg0);
        previousLayerType = view.getLayerType();
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
