/*
 * Base for notifiers that keep weakly held listeners per key in a WeakListenerMap, with one
 * default key for listeners not tied to a particular key. Registration runs as tasks on
 * NOTIFIER_QUEUE instead of on the caller's thread. Subclasses supply getValue to read the current
 * value for a key and notifyValue to deliver it to one listener.
 */
package com.dordatix.peltavan.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

import java.util.HashMap;

public abstract class KeyedNotifierBase<KeyType, ValueType, ModelType, ListenerType extends NotifierListener> extends Notifier<ModelType> {
    public final WeakListenerMap<KeyType, ListenerType> listenerMap;
    public ModelType model = null;

    public KeyedNotifierBase(KeyType defaultKey) {
        this.listenerMap = new WeakListenerMap<>(defaultKey);
    }

    public abstract ValueType getValue(KeyType key);

    public abstract void notifyValue(ListenerType listener, KeyType key, ValueType model);

    /**
     * Registers the listener under the given key, creating that key's collection on first use. If
     * getValue then returns non-null, the value is pushed at once.
     */
    public final void addAndNotify(final NotifierListener listener, final Object key) {
        NOTIFIER_QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                HashMap listeners = listenerMap.listeners;
                WeakListenerCollection collection = (WeakListenerCollection) listeners.get(key);
                if (collection == null) {
                    collection = new WeakListenerCollection<>();
                    listeners.put(key, collection);
                }
                collection.addListener(listener);
                // Read after registration, so the listener stays registered even when no value
                // exists yet.
                ValueType current = getValue((KeyType) key);
                if (current != null) {
                    try {
                        notifyValue((ListenerType) listener, (KeyType) key, current);
                        // Runs only if notifyValue returns normally. Either exception is logged,
                        // and the listener remains in the collection.
                        listener.onUpdate();
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        });
    }

    /**
     * Registers under the default key only, with no immediate notification, unlike addAndNotify.
     */
    public final void addListener(final ListenerType listener) {
        NOTIFIER_QUEUE.execute(new Runnable() {
            @Override
            public void run() {
                KeyType defaultKey = listenerMap.defaultKey;
                HashMap listeners = listenerMap.listeners;
                WeakListenerCollection collection = (WeakListenerCollection) listeners.get(defaultKey);
                if (collection == null) {
                    collection = new WeakListenerCollection<>();
                    listeners.put(defaultKey, collection);
                }
                collection.addListener(listener);
            }
        });
    }

}
