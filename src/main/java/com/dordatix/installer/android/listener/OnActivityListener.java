package com.dordatix.installer.android.listener;

import androidx.annotation.NonNull;

/**
 * Every method has an empty default, so an implementation overrides only the activity callbacks it
 * cares about. Any callback it does not override is ignored.
 */
public interface OnActivityListener {

    /**
     * Called when {@link android.app.Activity#onResume()} is triggered
     */
    default void onResume() {
    }

    /**
     * Called when {@link android.app.Activity#onWindowFocusChanged(boolean)} is triggered
     *
     * @param hasFocus true if the action comes when the window gains focus,
     *                 else the window lost focus
     */
    default void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Called when {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
     * is triggered.
     */
    default void onRequestPermissionsResult(int requestCode,
                                            @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
    }
}
