/*
 * Callback that receives true when requests start pending and false when none remain.
 */
package com.dordatix.base.weatherstation.utils;

public interface LoadingStateListener {
    void onLoadingChanged(boolean loading);
}
