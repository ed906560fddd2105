/*
 * Builds the horizontal slide used when one screen replaces another. The outgoing view moves off
 * one edge by its own width while the incoming view slides in from the opposite edge to offset
 * zero, both in one AnimatorSet. The direction field alone decides which edge is used.
 */
package com.dordatix.installer.android.conductor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

public class ConfigurableChangeHandler extends AnimatorChangeHandler {
    public enum Direction {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
    }

    /**
     * It is read on every getAnimator call, so it can be changed between transitions.
     */
    public Direction direction = Direction.LEFT_TO_RIGHT;

    /**
     * Called when this handler should perform its animation(s). The return value is expected to be an
     * {@link AnimatorSet} that will transition the from and to views into their correct final states.
     */
    @NonNull
    @Override
    public final AnimatorSet getAnimator(@NonNull ViewGroup container, @Nullable View from, @Nullable View to, boolean isPush, boolean toAddedToContainer) {
        AnimatorSet navAnimation = new AnimatorSet();

        switch (direction) {
            case RIGHT_TO_LEFT:
                if (from != null) {
                    // With views 1080 pixels wide, from ends at x = 1080, off the right edge, and
                    // to starts at -1080 and ends at 0, so content moves rightwards.
                    navAnimation.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getWidth()));
                }
                if (to != null) {
                    navAnimation.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, -to.getWidth() , 0));
                }
                break;

            case LEFT_TO_RIGHT:
            // Any other value falls back to the leftward slide, where from ends at -width and to
            // starts at +width.
            default:
                if (from != null) {
                    navAnimation.play(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, -from.getWidth()));
                }
                if (to != null) {
                    navAnimation.play(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.getWidth() , 0));
                }
                break;
        }

        return navAnimation;
    }

    @Override
    public final void resetFromView(@NonNull View view) {
        // Puts the outgoing view back at zero offset so that a view reused later is not left
        // shifted off screen.
        view.setTranslationX(0);
    }
}
