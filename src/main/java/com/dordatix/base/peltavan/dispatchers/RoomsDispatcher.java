/*
 * SimpleDispatcher whose model is an immutable list of rooms, adding no behaviour of its own.
 */
package com.dordatix.base.peltavan.dispatchers;

import com.dordatix.base.model.room.Room;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableList;

public class RoomsDispatcher extends SimpleDispatcher<ImmutableList<Room>> {
}
