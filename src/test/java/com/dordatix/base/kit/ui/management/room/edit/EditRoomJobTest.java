package com.dordatix.base.kit.ui.management.room.edit;

import static com.dordatix.base.peltavan.KitStateGraph.HOME;
import static com.dordatix.base.peltavan.KitStateGraph.STATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rooms: the room screen's interactor, built as its Dagger module builds it, creates a room in the
 * cloud and then places the chosen modules in it, or saves a new name of an existing room; a
 * module the cloud refuses to place leaves its error for the error manager to show.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRoomJobTest {

    private KitStateGraph graph;
    private FormattedErrorManager errorManager;
    private EditRoomInteractorImpl interactor;

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.addCloudStation();
        graph.api.addRoom(graph.account, HOME, "room-1", "Attic", "bedroom");
        // A module the app knows and the cloud does not.
        Module unknown = Module.builder().setId("70:ee:50:00:00:09").setType(ModuleType.ZalleVex).setName("Old").build();
        graph.setHome(ImmutableList.of(KitStateGraph.newRoom("room-1", "Attic")), KitStateGraph.station("Station", null), unknown);
        errorManager = graph.errorManager();
        interactor = (EditRoomInteractorImpl) EditRoomModule_ProvideEditRoomInteractorFactory.provideEditRoomInteractor(new EditRoomModule(),
                new RoomFilterManager(graph.context), errorManager, graph.dispatcher, graph.homeNotifier, graph.roomListNotifier,
                graph.roomNotifier, graph.moduleNotifier);
    }

    @After
    public void tearDown() {
        if (graph != null) {
            graph.stop();
        }
    }

    /** The confirm button of the screen, as EditRoomClickListener handles it. */
    private void confirm(String name, RoomType type, ArrayList<String> moduleIds) {
        interactor.roomName = name;
        interactor.roomType = type;
        interactor.moduleIds = moduleIds;
        Object action;
        if (interactor.isExistingRoom) {
            Room room = interactor.roomNotifier.getValue(interactor.roomKey);
            if (name.equals(room.name()) && type == room.type() && moduleIds != null) {
                // Nothing changed on the room itself: only the modules are placed.
                interactor.placeModules();
                return;
            }
            action = new ChangeRoomConfigAction(interactor.roomKey.homeId, interactor.roomKey.roomId, name, type);
        } else {
            action = new CreateRoomAction(interactor.home.id(), name, type);
        }
        interactor.dispatcher.newPromiseBuilder()
                .withCompletion(new RoomActionCallback(interactor, 0))
                .withErrorHandler(new RoomActionCallback(interactor, 0))
                .dispatchObject(action);
    }

    private String roomOfStationInTheState() {
        for (Module module : graph.home(HOME).modules()) {
            if (module.id().equals(STATION)) {
                return module.roomId();
            }
        }
        return null;
    }

    @Test
    public void aNewRoomIsCreatedInTheCloudAndTheModuleIsPlacedInIt() throws Exception {
        interactor.loadHomeAndRoom(HOME, null, new ArrayList<>(Arrays.asList(STATION)));
        assertNotNull(interactor.home);
        assertFalse(interactor.isExistingRoom);
        assertFalse(interactor.roomTypes.contains(RoomType.Unknown));

        confirm("Office", RoomType.Kitchen, new ArrayList<>(Arrays.asList(STATION)));
        KitStateGraph.waitFor("the module was not placed", () -> roomOfStationInTheState() != null);

        JsonObject office = graph.api.rooms(graph.account, HOME).get(1);
        assertEquals("Office", office.get("name").getAsString());
        String officeId = office.get("id").getAsString();
        assertEquals(officeId, graph.api.module(graph.account, HOME, STATION).get("room_id").getAsString());
        assertEquals(officeId, roomOfStationInTheState());
        assertEquals(officeId, interactor.roomKey.roomId);
        assertNull(interactor.error);
        assertEquals(0, interactor.pendingCount);
    }

    @Test
    public void aNewNameOfAnExistingRoomIsSavedInTheCloudAndTheState() throws Exception {
        interactor.loadHomeAndRoom(HOME, "room-1", null);
        assertTrue(interactor.isExistingRoom);

        confirm("Study", RoomType.Bedroom, null);
        KitStateGraph.waitFor("the name was not saved", () -> "Study".equals(graph.room(HOME, "room-1").name()));

        assertEquals("Study", graph.api.rooms(graph.account, HOME).get(0).get("name").getAsString());
        assertEquals("Study", graph.roomNotifier.getValue(new RoomKey(HOME, "room-1")).name());
    }

    @Test
    public void aModuleTheCloudRefusesLeavesItsErrorForTheErrorManager() throws Exception {
        interactor.loadHomeAndRoom(HOME, "room-1", new ArrayList<>(Arrays.asList("70:ee:50:00:00:09")));

        // Only the placement is left to do: the room keeps its name and type.
        confirm("Attic", RoomType.Bedroom, new ArrayList<>(Arrays.asList("70:ee:50:00:00:09")));
        KitStateGraph.waitFor("no answer from the cloud", () -> interactor.error != null && interactor.pendingCount == 0);

        assertTrue(interactor.error instanceof RequestError);
        assertEquals("Device not found", interactor.error.getMessage());
        // What the screen's error dialog shows for it.
        assertEquals(1, errorManager.formatError(interactor.error).size());
    }
}
