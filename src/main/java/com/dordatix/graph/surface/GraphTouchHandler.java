/*
 * Turns raw two-finger touch positions into scale or pan calls on GraphLibraryBridge. begin_pinch
 * must run first: it stores the starting points and picks a PinchingScheme from where the second
 * finger sits relative to the first. Each update_pinch call then does four things in order: it
 * holds an axis still while the fingers are closer than slopPx, sorts the gesture into a
 * PinchingState, issues one transform, and saves the points as the new baseline. The lastX/lastY
 * fields are the only state shared between the two calls.
 */
package com.dordatix.graph.surface;

import android.util.DisplayMetrics;

public class GraphTouchHandler {
    /**
     * Slop distance in density-independent pixels, turned into real pixels once in the
     * constructor.
     */
    private static final float TOUCH_SLOP_DP = 60.0f;
    public float lastX1 = 0.0f;
    public float lastX2 = 0.0f;
    public float lastY1 = 0.0f;
    public float lastY2 = 0.0f;
    /**
     * When true, pinches keep vertical scale at 1 and drags move by 0 vertically.
     */
    public boolean lockAxisY = false;
    public boolean pinchEnabled = false;
    /**
     * Set by begin_pinch; update_pinch itself does not read it.
     */
    public boolean pivotSet = false;
    public PinchingScheme scheme;
    public float slopPx;

    /**
     * Tells which quadrant the second finger started in relative to the first; it fixes the sign
     * that each slop test in update_pinch expects.
     */
    public enum PinchingScheme {
        PinchingSchemeSecondTopRight,
        PinchingSchemeSecondTopLeft,
        PinchingSchemeSecondBottomRight,
        PinchingSchemeSecondBottomLeft
    }

    /**
     * Gesture kind for one update: a pivot state scales around the finger that stayed still,
     * PivotNone scales around the midpoint, and Moving pans.
     */
    public enum PinchingState {
        PinchingStatePivotNone,
        PinchingStatePivotFirst,
        PinchingStatePivotSecond,
        PinchingStateMoving,
        PinchingStateUnknown
    }

    /**
     * Scales the slop by screen density, so a density of 2.0 gives slopPx = 120.
     */
    public GraphTouchHandler(DisplayMetrics displayMetrics) {
        this.slopPx = displayMetrics.density * TOUCH_SLOP_DP;
    }

    // Keeps the previous coordinates on an axis while the fingers are closer than the slop,
    // then scales or translates depending on which fingers moved.
    public final void update_pinch(float x1, float y1, float x2, float y2) {
        // scheme is null until begin_pinch runs, and a switch on null throws NullPointerException.
        // Example for BottomRight: with x1=100 and x2=150, the gap of 50 is below a slop of 120,
        // so both x values go back to the last ones and no horizontal scale comes out of this
        // move.
        switch (this.scheme) {
            case PinchingSchemeSecondBottomRight:
                if (x2 - x1 < this.slopPx) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if (y2 - y1 < this.slopPx) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                    break;
                }
                break;
            case PinchingSchemeSecondBottomLeft:
                if (x2 - x1 > -this.slopPx) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if (y2 - y1 < this.slopPx) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                    break;
                }
                break;
            case PinchingSchemeSecondTopLeft:
                if (x2 - x1 > -this.slopPx) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if (y2 - y1 > -this.slopPx) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                    break;
                }
                break;
            case PinchingSchemeSecondTopRight:
                if (x2 - x1 < this.slopPx) {
                    x1 = this.lastX1;
                    x2 = this.lastX2;
                }
                if (y2 - y1 > -this.slopPx) {
                    y1 = this.lastY1;
                    y2 = this.lastY2;
                    break;
                }
                break;
        }
        float scaleY;
        PinchingState state;
        // A finger counts as moved past 1.5 px on either axis. If both moved but their spacing
        // changed by under 6 px on both axes, the fingers travelled together, so it is a pan;
        // otherwise it is a two-sided pinch.
        if ((Math.abs(x1 - this.lastX1) > 1.5f || Math.abs(y1 - this.lastY1) > 1.5f) && (Math.abs(x2 - this.lastX2) > 1.5f || Math.abs(y2 - this.lastY2) > 1.5f)) {
            if (Math.abs((x1 - x2) - (this.lastX1 - this.lastX2)) < 6.0f && Math.abs((y1 - y2) - (this.lastY1 - this.lastY2)) < 6.0f) {
                state = PinchingState.PinchingStateMoving;
            } else {
                state = PinchingState.PinchingStatePivotNone;
            }
        } else if (Math.abs(x1 - this.lastX1) < 1.5f && Math.abs(y1 - this.lastY1) < 1.5f) {
            state = PinchingState.PinchingStatePivotFirst;
        } else {
            // Unknown is left for edge offsets, such as a finger shifting by exactly 1.5 px; it
            // applies no transform but still updates the baseline.
            state = (Math.abs(x2 - this.lastX2) < 1.5f && Math.abs(y2 - this.lastY2) < 1.5f) ? PinchingState.PinchingStatePivotSecond : PinchingState.PinchingStateUnknown;
        }
        float scaleX;
        switch (state) {
            case PinchingStateUnknown:
                break;
            case PinchingStatePivotFirst:
                // Scale is new spacing over old spacing: with last spacing -100 and new spacing
                // -120, scaleX = 1.2.
                scaleX = (x1 - x2) / (this.lastX1 - this.lastX2);
                if (this.lockAxisY) {
                    scaleY = 1.0f;
                } else {
                    scaleY = (y1 - y2) / (this.lastY1 - this.lastY2);
                }
                GraphLibraryBridge.nativeTransformScaleWithPivot(scaleX, scaleY, x1, y1);
                break;
            case PinchingStatePivotSecond:
                scaleX = (x1 - x2) / (this.lastX1 - this.lastX2);
                if (this.lockAxisY) {
                    scaleY = 1.0f;
                } else {
                    scaleY = (y1 - y2) / (this.lastY1 - this.lastY2);
                }
                GraphLibraryBridge.nativeTransformScaleWithPivot(scaleX, scaleY, x2, y2);
                break;
            case PinchingStatePivotNone:
                scaleX = (x1 - x2) / (this.lastX1 - this.lastX2);
                if (this.lockAxisY) {
                    scaleY = 1.0f;
                } else {
                    scaleY = (y1 - y2) / (this.lastY1 - this.lastY2);
                }
                GraphLibraryBridge.nativeTransformScaleWithPivot(scaleX, scaleY, (x1 + x2) / 2.0f, (y1 + y2) / 2.0f);
                break;
            case PinchingStateMoving:
                // Sum of both fingers' displacement, halved when passed to
                // nativeTransformTranslate, so the pan is the average move: fingers moving 10 and
                // 14 px pan by 12.
                scaleX = (x1 + x2) - (this.lastX1 + this.lastX2);
                if (this.lockAxisY) {
                    scaleY = 0.0f;
                } else {
                    scaleY = (y1 + y2) - (this.lastY1 + this.lastY2);
                }
                GraphLibraryBridge.nativeTransformTranslate(scaleX / 2.0f, scaleY / 2.0f);
                break;
        }
        // Saves the possibly slop-held values, so an axis held still stays anchored to its earlier
        // coordinates on later calls.
        this.lastX1 = x1;
        this.lastY1 = y1;
        this.lastX2 = x2;
        this.lastY2 = y2;
    }

    /**
     * Sets the baseline and scheme; equal coordinates count as right or bottom, so x2 == x1 with
     * y2 > y1 gives BottomRight. It then asks the native side to update its horizontal zoom bounds
     * before any update_pinch.
     */
    public final void begin_pinch(float x1, float y1, float x2, float y2) {
        this.lastX1 = x1;
        this.lastY1 = y1;
        this.lastX2 = x2;
        this.lastY2 = y2;
        if (x2 < x1) {
            if (y2 < y1) {
                this.scheme = PinchingScheme.PinchingSchemeSecondTopLeft;
            } else {
                this.scheme = PinchingScheme.PinchingSchemeSecondBottomLeft;
            }
        } else if (y2 < y1) {
            this.scheme = PinchingScheme.PinchingSchemeSecondTopRight;
        } else {
            this.scheme = PinchingScheme.PinchingSchemeSecondBottomRight;
        }
        GraphLibraryBridge.nativeViewPropertiesUpdateHorizontalBoundsZoom();
        this.pivotSet = true;
    }
}
