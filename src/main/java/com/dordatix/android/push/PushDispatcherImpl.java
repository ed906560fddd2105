/*
 * Dispatches push bundles to handlers keyed by push type and keeps one serial queue for both
 * operations. Handler registration is submitted with execute and dispatch with executeSync, both
 * on that same queue, which is where the handlers map is written and read.
 */
package com.dordatix.android.push;

import android.os.Bundle;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

class PushDispatcherImpl implements PushDispatcher {

    public final HashMap<String, PushHandler> handlers;
    public final DispatchQueue queue;

    public PushDispatcherImpl() {
        handlers = new HashMap<>();
        queue = new DispatchQueue("PushDispatcherImpl", DispatchQueueType.Serial);
    }

    @Override public final void dispatch(final Bundle bundle) {
        queue.executeSync(new PushCallbackTask(0, this, bundle));
    }

    @Override public final void registerHandler(final String pushType, final PushHandler handler) {
        final Runnable registrationTask = new HandlerRegistrationTask(this, pushType, handler);
        queue.execute(registrationTask);
    }
}
