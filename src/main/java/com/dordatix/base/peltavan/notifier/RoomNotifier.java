/*
 * Map-based notifier from RoomKey to Room that turns added, current-value and updated events into
 * onRoomUpdated calls carrying a room. Removal is flagged for notification, yet its callback is
 * empty, so removing a room reaches no listener.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.room.Room;
import com.dordatix.peltavan.notifiers.MapNotifierBase;

import java.util.Map;

public class RoomNotifier extends MapNotifierBase<RoomKey, Room, Map<RoomKey, Room>, RoomListener> {
    public RoomNotifier() {
        super(new RoomKey("", ""));
    }

    @Override
    public boolean shouldNotifyAdded() {
        return true;
    }

    @Override
    public void notifyAdded(RoomListener roomListener, RoomKey roomKey, Room room) {
        roomListener.onRoomUpdated(room);
    }

    @Override
    public void notifyValue(RoomListener roomListener, RoomKey roomKey, Room room) {
        roomListener.onRoomUpdated(room);
    }

    @Override
    public void notifyUpdated(RoomListener roomListener, RoomKey roomKey, Room room, Room room2) {
        // For an update only the second Room argument is forwarded; the first is ignored.
        roomListener.onRoomUpdated(room2);
    }

    @Override
    public boolean shouldNotifyRemoved() {
        return true;
    }

    @Override
    public void notifyRemoved(RoomListener roomListener, RoomKey roomKey, Room room) {
    }
}
