/*
 * Map-based notifier keyed by RoomKey, holding immutable lists of any element type. Added,
 * current-value and updated events all become the argument-free onModulesChanged call. Keys and
 * list contents never reach the listener, so subscribers must read the current state themselves.
 * Removals are flagged off and their callback is empty.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.google.common.collect.ImmutableList;

import java.util.Map;

public class RoomModuleListNotifier extends MapNotifierBase<RoomKey, ImmutableList<?>, Map<RoomKey, ImmutableList<?>>, RoomModuleListListener> {
    public RoomModuleListNotifier() {
        // The base is built with a RoomKey of two empty strings, the same construction
        // RoomNotifier uses.
        super(new RoomKey("", ""));
    }

    @Override
    public boolean shouldNotifyAdded() {
        return true;
    }

    @Override
    public void notifyAdded(RoomModuleListListener roomModuleListListener, RoomKey roomKey, ImmutableList<?> immutableList) {
        roomModuleListListener.onModulesChanged();
    }

    @Override
    public void notifyValue(RoomModuleListListener roomModuleListListener, RoomKey roomKey, ImmutableList<?> immutableList) {
        roomModuleListListener.onModulesChanged();
    }

    @Override
    public void notifyUpdated(RoomModuleListListener roomModuleListListener, RoomKey roomKey, ImmutableList<?> immutableList, ImmutableList<?> immutableList2) {
        roomModuleListListener.onModulesChanged();
    }

    @Override
    public boolean shouldNotifyRemoved() {
        return false;
    }

    @Override
    public void notifyRemoved(RoomModuleListListener roomModuleListListener, RoomKey roomKey, ImmutableList<?> immutableList) {
    }
}
