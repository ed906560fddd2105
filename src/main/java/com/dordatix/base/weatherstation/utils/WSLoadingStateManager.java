/*
 * Counts pending API requests and tells listeners only when the count moves between zero and
 * non-zero. Starts raise the shared AtomicInteger, and successes and errors lower it.
 * ApiListener's onStart and onStop feed the same paths with null arguments, and isReady reads the
 * count.
 */
package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.utils.tools.WeakListenerCollection;

import java.util.concurrent.atomic.AtomicInteger;

public class WSLoadingStateManager implements ApiListener, LoadingStateManager {
    public WeakListenerCollection<LoadingStateListener> listeners = new WeakListenerCollection<>(null);
    /**
     * Atomic, so that with concurrent starts exactly one caller sees the 0 that triggers true.
     * Example: start, start, success, error moves the count 0 to 1 (true), 1 to 2, 2 to 1, then 1
     * to 0 (false).
     */
    public AtomicInteger pendingRequests = new AtomicInteger(0);

    /**
     * A request of the API has started (ApiListener.onStart) or ended (onStop); ready means none is
     * pending.
     */
    @Override
    public void onStart() {
        onRequestStart(null);
    }

    @Override
    public void onStop() {
        onRequestSuccess(null, null);
    }

    @Override
    public boolean isReady() {
        return this.pendingRequests.get() == 0;
    }

    public void onRequestStart(ApiRequest request) {
        // getAndIncrement returns the old value, so only the idle-to-busy transition dispatches.
        if (this.pendingRequests.getAndIncrement() == 0) {
            this.listeners.dispatch(new WeakListenerCollection.ListenerCall() {
                @Override
                public void call(Object listener) {
                    ((LoadingStateListener) listener).onLoadingChanged(true);
                }
            }, true, null);
        }
    }

    public void onRequestSuccess(ApiRequest request, GenericResponse response) {
        // decrementAndGet returns the new value, so only the call that empties the count
        // dispatches false.
        if (this.pendingRequests.decrementAndGet() == 0) {
            this.listeners.dispatch(new WeakListenerCollection.ListenerCall() {
                @Override
                public void call(Object listener) {
                    ((LoadingStateListener) listener).onLoadingChanged(false);
                }
            }, true, null);
        }
    }

    public boolean onRequestError(ApiRequest request, RequestError error, boolean willRetry) {
        if (this.pendingRequests.decrementAndGet() == 0) {
            this.listeners.dispatch(new WeakListenerCollection.ListenerCall() {
                @Override
                public void call(Object listener) {
                    ((LoadingStateListener) listener).onLoadingChanged(false);
                }
            }, true, null);
        }
        // Returns false on every path, whatever willRetry is.
        return false;
    }
}
