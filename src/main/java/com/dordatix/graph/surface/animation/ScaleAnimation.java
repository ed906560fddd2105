/*
 * Jumps the view to an absolute target scale around a pivot given as a fraction of the view size.
 */
package com.dordatix.graph.surface.animation;

import com.dordatix.graph.surface.GraphLibraryBridge;

import transform.TransformConfig;

public class ScaleAnimation extends Animation {
    public int steps;
    public float targetScaleX;
    public float targetScaleY;
    public float factorX;
    public float factorY;
    public float pivotX;
    public float pivotY;

    public ScaleAnimation(TransformConfig listener) {
        super(listener);
    }

    @Override // com.dordatix.graph.surface.animation.Animation
    public final void apply() {
        // Dividing the target by the current scale gives the factor that lands exactly on the
        // target: a target of 2 from a current scale of 1.6 gives 1.25. pivotX of 0.5 on a 800 px
        // view scales around x = 400.
        this.factorX = this.targetScaleX / GraphLibraryBridge.nativeViewGetScaleX();
        this.factorY = this.targetScaleY / GraphLibraryBridge.nativeViewGetScaleY();
        GraphLibraryBridge.nativeTransformScaleWithPivot(this.factorX, this.factorY, this.pivotX * ((float) GraphLibraryBridge.nativeViewGetWidth()), this.pivotY * ((float) GraphLibraryBridge.nativeViewGetHeight()));
    }
}
