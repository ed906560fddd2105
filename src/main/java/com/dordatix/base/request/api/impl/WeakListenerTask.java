/*
 * Runs one ListenerCall, on the owner's queue, for the listeners under a key and under the owner's
 * name.
 */
package com.dordatix.base.request.api.impl;

import java.util.HashMap;

class WeakListenerTask implements Runnable {

    public final WeakListenerMap owner;
    public final Object key;
    public final WeakListenerMap.ListenerCall call;

    public WeakListenerTask(final WeakListenerMap owner, final Object key, final WeakListenerMap.ListenerCall call) {
        this.owner = owner;
        this.key = key;
        this.call = call;
    }

    @Override
    public final void run() {
        HashMap<Object, WeakListenerCollection<Object>> map = owner.listeners;
        String name = owner.name;

        // Listeners under the name get the call whatever the key.
        if (name != null) {
            callEach(map.get(name));
        }

        // Skipped when the key equals the name, so those listeners are not called twice.
        if (!key.equals(name)) {
            callEach(map.get(key));
        }

    }

    /**
     * Gives the call to each listener of the collection still alive; with no collection there is
     * no call.
     */
    private void callEach(final WeakListenerCollection<Object> collection) {
        if (collection != null) {
            collection.forEach(call);
        }
    }
}
