package com.dordatix.base.request.api.impl;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

/**
 * Listeners grouped by key, with a serial queue so tasks on this map run one at a time, in
 * submission order.
 */
class WeakListenerMap<T, U> {

    public interface ListenerCall<U> {}

    public final DispatchQueue queue;
    public final HashMap<T, WeakListenerCollection<U>> listeners;
    public final String name;

    public WeakListenerMap() {
        this.listeners = new HashMap();
        this.name = "";
        this.queue = new DispatchQueue("WeakListenerMap", DispatchQueueType.Serial);
    }
}
