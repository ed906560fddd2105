/*
 * Notifies HomeBridgeListListener instances about a keyed map of home bridges. Value changes,
 * additions and updates all end in the same argument-free onHomeBridgeListChanged call, so a
 * listener cannot tell which kind of change happened. Removals are switched off by
 * shouldNotifyRemoved and its hook is empty, so removing an entry tells no listener.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public class HomeBridgeListNotifier extends MapNotifierBase {

    @Override
    public final boolean shouldNotifyAdded() {
        return true;
    }

    @Override
    public final boolean shouldNotifyRemoved() {
        return false;
    }

    public HomeBridgeListNotifier() {
        super("");
    }

    @Override
    public final void notifyValue(NotifierListener listener, Object key, Object value) {
        // The cast requires every listener here to implement HomeBridgeListListener.
        HomeBridgeListListener castedListener = (HomeBridgeListListener)listener;
        castedListener.onHomeBridgeListChanged();
    }

    @Override
    public final void notifyAdded(NotifierListener listener, Object addedKey, Object addedValue) {
        HomeBridgeListListener castedListener = (HomeBridgeListListener)listener;
        castedListener.onHomeBridgeListChanged();
    }

    @Override
    public final void notifyRemoved(NotifierListener listener, Object removedKey, Object removedValue) {
    }

    @Override
    public final void notifyUpdated(NotifierListener listener, Object updatedKey, Object oldValue, Object newValue) {
        HomeBridgeListListener castedListener = (HomeBridgeListListener)listener;
        castedListener.onHomeBridgeListChanged();
    }
}
