/*
 * Empty marker interface, implemented by WSLoadingStateManager alongside ApiListener.
 */
package com.dordatix.base.weatherstation.utils;

public interface LoadingStateManager {
}
