package com.dordatix.graph.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.dordatix.base.model.user.WindUnit;

/**
 * Wind helpers for the graph icons: a calm speed shows the calm icon, an angle outside 0..360
 * shows the variable icon, and any other angle rotates the arrow.
 */
public final class WindUtils {

    private WindUtils() {
    }

    /**
     * Calm is force 0 on the Beaufort scale: under 1 km/h, which is under 0.6 mph, 0.3 m/s or
     * 0.5 knot in the other units. A negative speed (no value) is not calm.
     */
    public static boolean isCalm(float speed, WindUnit unit) {
        if (speed < 0.0f) {
            return false;
        }
        if (unit == null) {
            return speed < 1.0f;
        }
        switch (unit) {
            case MpH:
                return speed < 0.6f;
            case MS:
                return speed < 0.3f;
            case Knot:
                return speed < 0.5f;
            case Beaufort:
                return speed < 0.5f;
            case KpH:
            default:
                return speed < 1.0f;
        }
    }

    /**
     * Angles outside 0..360 mean a variable direction.
     */
    public static boolean isVariable(float angle) {
        return angle < 0.0f || angle > 360.0f;
    }

    /**
     * An angle that gives no direction to draw: not a number, or outside 0..360.
     */
    public static boolean isInvalidAngle(float angle) {
        return Float.isNaN(angle) || isVariable(angle);
    }

    /**
     * A new bitmap of the source turned clockwise by the angle in degrees, around its centre.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The wind arrow turned by the wind angle in degrees.
     */
    public static Bitmap rotateArrow(Bitmap arrow, int angle) {
        return rotateBitmap(arrow, angle);
    }
}
