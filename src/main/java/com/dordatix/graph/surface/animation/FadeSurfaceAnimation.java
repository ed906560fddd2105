/*
 * Fade holder for chart surfaces: on apply, a target alpha below 0.001 is snapped to exactly 0 for
 * all surfaces through the native bridge.
 */
package com.dordatix.graph.surface.animation;

import com.dordatix.graph.surface.GraphLibraryBridge;

import friction.FrictionConfig;

public class FadeSurfaceAnimation extends Animation {
    public float alpha;
    public int frames;
    public float step;

    public FadeSurfaceAnimation(FrictionConfig listener) {
        super(listener);
    }

    @Override // com.dordatix.graph.surface.animation.Animation
    public final void apply() {
        if (this.alpha < 0.001f) {
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForSurfaces(0.0f);
        }
    }
}
