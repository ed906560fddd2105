/*
 * Lifecycle hooks for start and stop, plus a readiness check.
 */
package com.dordatix.base.request.api;

public interface ApiListener {

    void onStart();

    void onStop();

    boolean isReady();
}
