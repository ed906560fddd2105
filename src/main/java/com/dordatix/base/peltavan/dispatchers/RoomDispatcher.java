/*
 * SimpleDispatcher typed to a single Room, adding no behaviour of its own.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.room.Room;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

public class RoomDispatcher extends SimpleDispatcher<Room> {
}
