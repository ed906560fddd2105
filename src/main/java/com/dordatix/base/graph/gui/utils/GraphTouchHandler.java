/*
 * Turns two-finger pinch motion into native pan and zoom calls. beginPinch records both start
 * positions, picks a scheme from where the second finger lies relative to the first, and refreshes
 * the native zoom bounds. onPinchMove then holds an axis still while the fingers are too close on
 * it, sorts the step into a pan or a pivoted scale, calls the native transform and stores the new
 * positions. The surface view shares the last-position fields, using lastX1/lastY1 for one-finger
 * drags, and it sets the dragging, pinching and horizontalOnly flags. beginPinch must run before
 * onPinchMove so that the scheme is set.
 */
package com.dordatix.base.graph.gui.utils;

import android.util.DisplayMetrics;

import com.dordatix.base.graph.gui.GraphLibraryBridge;

public class GraphTouchHandler {

    /**
     * Quadrant of the second pointer relative to the first at pinch start; screen y grows
     * downward, so Top means a smaller y.
     */
    public enum PinchingScheme {
        PinchingSchemeSecondTopRight,
        PinchingSchemeSecondTopLeft,
        PinchingSchemeSecondBottomRight,
        PinchingSchemeSecondBottomLeft
    }

    /**
     * Result of sorting one pinch step; the switch in onPinchMove has no case for Unknown, so an
     * Unknown step applies no transform.
     */
    public enum PinchingState {
        PinchingStatePivotNone,
        PinchingStatePivotFirst,
        PinchingStatePivotSecond,
        PinchingStateMoving,
        PinchingStateUnknown
    }

    public boolean dragging;
    public boolean pinching;
    public boolean horizontalOnly;

    /**
     * Minimum pixel gap the fingers need on an axis, in the scheme's direction, before that axis
     * may change.
     */
    public float slopThreshold;

    /**
     * Set by beginPinch; onPinchMove switches on it, and a switch on a null enum throws
     * NullPointerException.
     */
    public PinchingScheme pinchingScheme;
    /**
     * Previous positions of pointers 1 and 2; onPinchMove takes its deltas and scale ratios from
     * them and overwrites them at the end.
     */
    public float lastX1;
    public float lastY1;
    public float lastX2;
    public float lastY2;

    public GraphTouchHandler(DisplayMetrics metrics) {
        this.dragging = false;
        this.pinching = false;
        this.horizontalOnly = false;
        this.lastX1 = 0;
        this.lastY1 = 0;
        this.lastX2 = 0;
        this.lastY2 = 0;
        // 60 dp in pixels: density 2.0 gives 120.
        this.slopThreshold = metrics.density * 60;
    }

    public final void onPinchMove(float x1, float y1, float x2, float y2) {
        switch(this.pinchingScheme) {
            // Second finger left of and above the first: x is held while x2 - x1 > -slop, i.e. the
            // fingers are under slop apart or crossed; with slop 120, x1 500 and x2 420 give -80,
            // so x keeps its last values.
            case PinchingSchemeSecondTopLeft : {
                if ((x2 - x1) > -(this.slopThreshold)) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if ((y2 - y1) > -(this.slopThreshold)) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                }
                break;
            }
            // Second finger to the right: x is held while x2 - x1 is below +slop; y follows the
            // top-left rule.
            case PinchingSchemeSecondTopRight : {
                if ((x2 - x1) < this.slopThreshold) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if ((y2 - y1) > -(this.slopThreshold)) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                }
                break;
            }
            // Second finger below: y is held while y2 - y1 is below +slop.
            case PinchingSchemeSecondBottomLeft : {
                if ((x2 - x1) > -(this.slopThreshold)) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if ((y2 - y1) < this.slopThreshold) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                }
                break;
            }
            case PinchingSchemeSecondBottomRight : {
                if ((x2 - x1) < this.slopThreshold) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if ((y2 - y1) < this.slopThreshold) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                }
                break;
            }
        }

        // Unknown survives when a delta is exactly 1.5, because the outer test allows equality and
        // the inner tests do not.
        PinchingState state = PinchingState.PinchingStateUnknown;
        // A finger counts as still when it moved at most 1.5 px on both axes; when both fingers
        // are still, the first becomes the pivot.
        if ((!(Math.abs(x1 - this.lastX1) > 1.5F) && !(Math.abs(y1 - this.lastY1) > 1.5F)) ||
                (!(Math.abs(x2 - this.lastX2) > 1.5F) && !(Math.abs(y2 - this.lastY2) > 1.5F))) {
            // At least one finger stayed in place: it becomes the pivot
            if ((Math.abs(x1 - this.lastX1) < 1.5F) && (Math.abs(y1 - this.lastY1) < 1.5F)) {
                state = PinchingState.PinchingStatePivotFirst;
            } else if ((Math.abs(x2 - this.lastX2) < 1.5F) && (Math.abs(y2 - this.lastY2) < 1.5F)) {
                state = PinchingState.PinchingStatePivotSecond;
            }
        } else if ((Math.abs((x1 - x2) - (this.lastX1 - this.lastX2)) < 6) && (Math.abs((y1 - y2) - (this.lastY1 - this.lastY2)) < 6)) {
            // Both fingers moved but their gap changed by under 6 px per axis, so the pair pans;
            // moving both 10 px right leaves x1 - x2 unchanged.
            state = PinchingState.PinchingStateMoving;
        } else {
            // Both fingers moved and the gap changed, so the step scales about the midpoint.
            state = PinchingState.PinchingStatePivotNone;
        }

        switch (state) {
            case PinchingStateMoving : {

                float dx = 0.0f;
                float dy = 0.0f;

                // Pan equals the midpoint's shift: fingers going from 100 and 300 to 110 and 310
                // give ((110+310)-(100+300))/2 = 10.
                dx = ((x1 + x2) - (this.lastX1 + this.lastX2)) / 2;

                // The surface view sets horizontalOnly for the whole of its touch handling, so
                // touch-driven pans have no vertical part.
                if (this.horizontalOnly == true) {
                    dy = 0.0f;
                } else {
                    dy = ((y1 + y2) - (this.lastY1 + this.lastY2)) / 2;
                }

                GraphLibraryBridge.nativeTransformTranslate(dx, dy);
                break;
            }
            // The scale factor is the new gap over the old gap, so a gap going from 200 to 240
            // gives 1.2; a held axis keeps its gap unchanged.
            case PinchingStatePivotFirst : {
                if (this.horizontalOnly == true) {
                    // A vertical factor of 1 keeps the y scale fixed.
                    GraphLibraryBridge.nativeTransformScaleWithPivot(
                            (x1 - x2) / (this.lastX1 - this.lastX2), 1,
                            x1, y1);
                } else {
                    GraphLibraryBridge.nativeTransformScaleWithPivot(
                            (x1 - x2) / (this.lastX1 - this.lastX2),
                            (y1 - y2) / (this.lastY1 - this.lastY2),
                            x1, y1);
                }
                break;
            }
            // Same ratios, with the still second finger as the pivot.
            case PinchingStatePivotSecond : {
                if (this.horizontalOnly == true) {
                    GraphLibraryBridge.nativeTransformScaleWithPivot(
                            (x1 - x2) / (this.lastX1 - this.lastX2), 1,
                            x2, y2);
                } else {
                    GraphLibraryBridge.nativeTransformScaleWithPivot(
                            (x1 - x2) / (this.lastX1 - this.lastX2),
                            (y1 - y2) / (this.lastY1 - this.lastY2),
                            x2, y2);
                }
                break;
            }
            // The pivot is the current midpoint between the fingers.
            case PinchingStatePivotNone : {
                if (this.horizontalOnly == true) {
                    GraphLibraryBridge.nativeTransformScaleWithPivot(
                            (x1 - x2) / (this.lastX1 - this.lastX2), 1,
                            (x1 + x2) / 2, (y1 + y2) / 2);
                } else {
                    GraphLibraryBridge.nativeTransformScaleWithPivot(
                            (x1 - x2) / (this.lastX1 - this.lastX2),
                            (y1 - y2) / (this.lastY1 - this.lastY2),
                            (x1 + x2) / 2, (y1 + y2) / 2);
                }
                break;
            }
        }

        // Stores the possibly held coordinates, so a held axis keeps comparing against its value
        // from the last step it was allowed to move.
        this.lastX1 = x1;
        this.lastY1 = y1;
        this.lastX2 = x2;
        this.lastY2 = y2;
    }

    /**
     * Example: first finger at (100,400) and second at (300,200) give x2 > x1 and y2 < y1, so the
     * scheme is SecondTopRight; ties count as right or bottom, because only a strict less-than
     * picks left or top.
     */
    public final void beginPinch(float x1, float y1, float x2, float y2) {
        this.lastX1 = x1;
        this.lastY1 = y1;
        this.lastX2 = x2;
        this.lastY2 = y2;

        if (x2 < x1) {
            if (y2 < y1) {
                this.pinchingScheme = PinchingScheme.PinchingSchemeSecondTopLeft;
            } else {
                this.pinchingScheme = PinchingScheme.PinchingSchemeSecondBottomLeft;
            }
        } else {
            if (y2 < y1) {
                this.pinchingScheme = PinchingScheme.PinchingSchemeSecondTopRight;
            } else {
                this.pinchingScheme = PinchingScheme.PinchingSchemeSecondBottomRight;
            }
        }

        // Native zoom bounds are refreshed before pinching is flagged, ahead of any onPinchMove
        // scaling.
        GraphLibraryBridge.nativeViewPropertiesUpdateHorizontalBoundsZoom();
        this.pinching = true;
    }

}
