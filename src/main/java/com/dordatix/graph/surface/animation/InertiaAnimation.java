/*
 * Holds a fling velocity scaled to the view size; apply does nothing here.
 */
package com.dordatix.graph.surface.animation;

import com.dordatix.graph.surface.GraphLibraryBridge;

import friction.FrictionConfig;

public class InertiaAnimation extends Animation {
    public float velocityX = 0.0f;
    public float velocityY = 0.0f;

    public InertiaAnimation(FrictionConfig listener) {
        super(listener);
    }

    @Override // com.dordatix.graph.surface.animation.Animation
    public final void apply() {
    }

    /**
     * Turns a velocity into view widths and divides by 150: 1500 on a 1000 px wide view gives
     * 0.01. velocityY is always 0 because its numerator is 0.
     */
    public final void startInertia(float velocity) {
        start();
        this.velocityX = (velocity / ((float) GraphLibraryBridge.nativeViewGetWidth())) / 150.0f;
        this.velocityY = (0.0f / ((float) GraphLibraryBridge.nativeViewGetHeight())) / 150.0f;
    }
}
