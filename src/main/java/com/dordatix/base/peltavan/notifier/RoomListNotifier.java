/*
 * Map-based notifier keyed by String, holding an immutable string list per key, for
 * RoomListListener subscribers. Added entries are flagged for notification and removals are not,
 * but every notify callback here has an empty body, so none of them reaches a listener.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.google.common.collect.ImmutableList;

import java.util.Map;

public class RoomListNotifier extends MapNotifierBase<String, ImmutableList<String>, Map<String, ImmutableList<String>>, RoomListListener> {
    /**
     * The Object argument is cast to String for the base key, so a non-null argument that is not a
     * String throws ClassCastException at construction.
     */
    public RoomListNotifier(Object str) {
        super((String) str);
    }

    @Override
    public boolean shouldNotifyAdded() {
        return true;
    }

    @Override
    public void notifyAdded(RoomListListener roomListListener, String str, ImmutableList<String> immutableList) {
    }

    @Override
    public void notifyValue(RoomListListener roomListListener, String str, ImmutableList<String> immutableList) {
    }

    @Override
    public void notifyUpdated(RoomListListener roomListListener, String str, ImmutableList<String> immutableList, ImmutableList<String> immutableList2) {
    }

    @Override
    public boolean shouldNotifyRemoved() {
        return false;
    }

    @Override
    public void notifyRemoved(RoomListListener roomListListener, String str, ImmutableList<String> immutableList) {
    }
}
