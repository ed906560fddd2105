/*
 * Notifies ModuleListener instances about modules kept under ModuleKey keys. Value changes,
 * additions and updates all end in the same argument-free onModuleChanged call, so listeners
 * cannot tell which kind of change happened. The removal hook passes nothing on.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public class ModuleNotifier extends MapNotifierBase {

    @Override
    public final boolean shouldNotifyAdded() {
        return true;
    }

    @Override
    public final boolean shouldNotifyRemoved() {
        return true;
    }


    public ModuleNotifier() {
        super(new ModuleKey("", ""));
    }

    @Override
    public final void notifyValue(NotifierListener listener, Object key, Object value) {
        // The cast requires every listener here to implement ModuleListener.
        ModuleListener castedListener = (ModuleListener)listener;
        castedListener.onModuleChanged();
    }

    @Override
    public final void notifyAdded(NotifierListener listener, Object addedKey, Object addedValue) {
        ModuleListener castedListener = (ModuleListener)listener;
        castedListener.onModuleChanged();
    }

    @Override
    public final void notifyRemoved(NotifierListener listener, Object removedKey, Object removedValue) {
    }

    @Override
    public final void notifyUpdated(NotifierListener listener, Object updatedKey, Object oldValue, Object newValue) {
        ModuleListener castedListener = (ModuleListener)listener;
        castedListener.onModuleChanged();
    }
}
