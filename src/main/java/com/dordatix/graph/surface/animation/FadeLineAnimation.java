/*
 * Fades a set of chart lines toward one target alpha over a fixed number of frames. fadeTo sets
 * the target, the per-frame step and the frame count. Each advance call moves every line by one
 * step and stops the animation on the last frame. apply snaps near-zero targets to exactly 0.
 */
package com.dordatix.graph.surface.animation;

import com.dordatix.graph.surface.GraphLibraryBridge;

import java.util.ArrayList;
import java.util.Iterator;

import friction.FrictionConfig;

public class FadeLineAnimation extends Animation {
    public float alphaStep;
    public ArrayList<Integer> lines;
    public int remainingFrames;
    public float alpha;

    public FadeLineAnimation(FrictionConfig listener) {
        super(listener);
    }

    @Override // com.dordatix.graph.surface.animation.Animation
    public final void apply() {
        if (this.alpha < 0.001f) {
            Iterator<Integer> it = this.lines.iterator();
            while (it.hasNext()) {
                GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(it.next(), 0.0f);
            }
        }
    }

    // Moves the alpha of every line by one frame and stops after the last frame.
    public final void advance() {
        // On the final frame the target alpha is written directly instead of adding one more step,
        // so float rounding over the frames cannot leave lines slightly off target.
        float step = this.alphaStep;
        int remaining = this.remainingFrames - 1;
        this.remainingFrames = remaining;
        if (remaining == 0) {
            step = this.alpha;
        }
        Iterator<Integer> it = this.lines.iterator();
        while (it.hasNext()) {
            Integer line = it.next();
            GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(line, remaining == 0 ? step : GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine(line) + step);
        }
        // A target under 0.001 is forced to exactly 0.
        if (this.remainingFrames == 0) {
            if (this.alpha < 0.001f) {
                Iterator<Integer> it2 = this.lines.iterator();
                while (it2.hasNext()) {
                    GraphLibraryBridge.nativeViewPropertiesSetAlphaForLine(it2.next(), 0.0f);
                }
            }
            stop();
        }
    }

    public final void fadeTo(ArrayList lines, float alpha) {
        start();
        // Proceeds only if the list is not empty and the target differs from the first line's
        // current alpha by at least 0.001. Otherwise it stops at once, and the listener hears of
        // it only if a run was in progress.
        if (lines.size() >= 1 && (!(alpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine((Integer) lines.get(0)) < 0.001f) || !(alpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine((Integer) lines.get(0)) > -0.001f))) {
            this.lines = lines;
            this.alpha = alpha;
            // The step comes from the first line only. Fading from 0 to 1 over 24 frames gives
            // alphaStep = 1/24, about 0.0417.
            this.remainingFrames = (int) 24.0f;
            this.alphaStep = (alpha - GraphLibraryBridge.nativeViewPropertiesGetAlphaForLine((Integer) lines.get(0))) / ((float) this.remainingFrames);
            return;
        }
        stop();
    }
}
