/*
 * A thin subclass of DashboardData for the sound-pressure reading. Its constructor passes every
 * argument straight up, and a strategy then fills the value text, status text, colour and
 * drawable.
 */
package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Object corresponding to the data of an noise module for the dashboard.
 */
@SuppressWarnings("WeakerAccess")
public final class DashboardNoiseData extends DashboardData {


    /**
     * unitId must be a DashboardData unit constant, or the superclass constructor throws
     * IllegalArgumentException.
     */
    public DashboardNoiseData(@NonNull final Context context,
                              final float value,
                              final boolean isUnavailable,
                              final int titleRes,
                              final int imageRes,
                              final int unitId) {
        super(context, value, isUnavailable, titleRes, imageRes, unitId);
    }
}
