/*
 * Map notifier for modules whose hooks are all empty and whose added and removed flags are both
 * false. Additions, removals, updates and value changes therefore reach no listener through this
 * class.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public class ModulesNotifier extends MapNotifierBase {

    @Override
    public final boolean shouldNotifyAdded() {
        return false;
    }

    @Override
    public final boolean shouldNotifyRemoved() {
        return false;
    }

    public ModulesNotifier() {
        super("");
    }

    @Override
    public final void notifyValue(NotifierListener listener, Object key, Object value) {
    }

    @Override
    public final void notifyAdded(NotifierListener listener, Object addedKey, Object addedValue) {
    }

    @Override
    public final void notifyRemoved(NotifierListener listener, Object removedKey, Object removedValue) {
    }

    @Override
    public final void notifyUpdated(NotifierListener listener, Object updatedKey, Object oldValue, Object newValue) {
    }
}
