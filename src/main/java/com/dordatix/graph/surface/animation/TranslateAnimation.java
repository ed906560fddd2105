/*
 * Pans the view by deltas given as fractions of its size, multiplied by steps.
 */
package com.dordatix.graph.surface.animation;

import com.dordatix.graph.surface.GraphLibraryBridge;

import transform.TransformConfig;

public class TranslateAnimation extends Animation {
    public int steps;
    public float deltaX;
    public float deltaY;

    public TranslateAnimation(TransformConfig listener) {
        super(listener);
    }

    @Override // com.dordatix.graph.surface.animation.Animation
    public final void apply() {
        // Example: steps 3, deltaX 0.1 and a 1000 px wide view give a 300 px horizontal
        // translation.
        GraphLibraryBridge.nativeTransformTranslate(((float) this.steps) * this.deltaX * ((float) GraphLibraryBridge.nativeViewGetWidth()), ((float) this.steps) * this.deltaY * ((float) GraphLibraryBridge.nativeViewGetHeight()));
    }
}
