package com.dordatix.base.peltavan.actions.handlers.homes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.base.model.room.Room;
import com.google.common.collect.ImmutableList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rooms and modules: placing modules in a room moves their ids out of every other room and moves
 * the thermostat relay with them.
 */
public class PlaceModulesInRoomReceivedHandlerTest {

    private static Room room(String id, String thermRelayId, String... moduleIds) {
        return Room.builder()
                .id(id)
                .homeId("home")
                .name(id)
                .moduleIdList(ImmutableList.copyOf(moduleIds))
                .thermRelayId(thermRelayId)
                .build();
    }

    @Test
    public void movedModulesLeaveTheirRoomAndJoinTheTarget() {
        ImmutableList<Room> rooms = ImmutableList.of(room("A", null, "m1", "m2"), room("B", null, "m3"));

        ArrayList<Room> result = PlaceModulesInRoomReceivedHandler.Companion
                .placeModulesInRoom(rooms, Arrays.asList("m2"), "B");

        assertEquals(2, result.size());
        assertEquals(Arrays.asList("m1"), new ArrayList<>(result.get(0).moduleIdList()));
        assertEquals(Arrays.asList("m3", "m2"), new ArrayList<>(result.get(1).moduleIdList()));
    }

    @Test
    public void aModulePlacedInItsOwnRoomIsListedOnce() {
        ImmutableList<Room> rooms = ImmutableList.of(room("A", null, "m1"), room("B", null, "m3"));

        ArrayList<Room> result = PlaceModulesInRoomReceivedHandler.Companion
                .placeModulesInRoom(rooms, Arrays.asList("m3"), "B");

        assertEquals(Arrays.asList("m3"), new ArrayList<>(result.get(1).moduleIdList()));
    }

    @Test
    public void thermostatRelayFollowsTheMovedModule() {
        ImmutableList<Room> rooms = ImmutableList.of(room("A", "relay", "relay", "m1"), room("B", null, "m3"));

        ArrayList<Room> result = PlaceModulesInRoomReceivedHandler.Companion
                .placeModulesInRoom(rooms, Arrays.asList("relay"), "B");

        assertNull(result.get(0).thermRelayId());
        assertEquals("relay", result.get(1).thermRelayId());
        assertEquals(Arrays.asList("m1"), new ArrayList<>(result.get(0).moduleIdList()));
    }
}
