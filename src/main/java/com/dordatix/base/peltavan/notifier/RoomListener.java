/*
 * Listener contract for room changes, called with the current Room through onRoomUpdated.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.room.Room;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface RoomListener extends NotifierListener {
    void onRoomUpdated(Room room);
}
