/*
 * Static wrappers that each make one call on an android.graphics.RenderNode, or build a
 * BlendModeColorFilter, so callers can set alpha, outline, clipping, pivot, scale, elevation,
 * rotation, camera distance and layer options without touching the node API directly. All methods
 * return nothing except createBlendModeFilter, which returns the new filter.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Outline;
import android.graphics.RenderNode;

public final class RenderNodeHelper {
    /**
     * Builds a filter that blends the given ARGB color int into drawn content with the given mode.
     */
    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void applyAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void applyOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void applyClipToOutline(RenderNode node, boolean clip) {
        node.setClipToOutline(clip);
    }

    public static void applyPivotX(RenderNode node, float pivotX) {
        node.setPivotX(pivotX);
    }

    public static void applyPivotY(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }

    public static void applyScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    public static void applyScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    public static void applyElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void applyRotationX(RenderNode node, float rotationX) {
        node.setRotationX(rotationX);
    }

    public static void applyCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    /**
     * Discards pivots set through applyPivotX or applyPivotY and returns the node to its default
     * pivot.
     */
    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }

    /**
     * Forces a compositing layer with a null Paint, so no paint properties are applied to the
     * layer.
     */
    public static void enableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(true, null);
    }

    /**
     * Turns the forced layer off; the null Paint matches the enabling call.
     */
    public static void disableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(false, null);
    }

    /**
     * Enable and disable set the same flag, so the later call wins.
     */
    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    /**
     * Has an empty body and touches no node.
     */
    public static void noOp() {
    }
}
