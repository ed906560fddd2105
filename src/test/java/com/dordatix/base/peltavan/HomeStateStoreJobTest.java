package com.dordatix.base.peltavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Global state store: a home action dispatched to the global dispatcher reaches its handler
 * through the base data, homes, home and rooms dispatchers, the handler's cloud request is made,
 * and its answer changes the state that the home notifier then gives; a refusal of the cloud
 * reaches the action's error handler and leaves the state as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStateStoreJobTest {

    private KitStateGraph graph;

    private final Object[] failure = new Object[1];
    private final Boolean[] failed = new Boolean[1];

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.addCloudStation();
        graph.api.addModule(graph.account, "home-1", "03:00:00:00:00:02", "NAMain", "Probe", KitStateGraph.STATION);
        Module probe = Module.builder().setId("03:00:00:00:00:02").setType(ModuleType.WeatherStation).setName("Probe")
                .setBridge(KitStateGraph.STATION).build();
        graph.setHome(ImmutableList.of(KitStateGraph.newRoom("room-local", "Attic")), KitStateGraph.station("Station", null), probe);
    }

    @After
    public void tearDown() {
        if (graph != null) {
            graph.stop();
        }
    }

    private void dispatch(Object action) {
        graph.dispatcher.newPromiseBuilder()
                .withErrorHandler(new ActionError() {
                    @Override
                    public boolean onError(Object source, Error error, boolean alreadyHandled) {
                        failure[0] = error;
                        return true;
                    }
                })
                .withCompletion(new ActionCompletion() {
                    @Override
                    public void onFinished(boolean hasFailed) {
                        failed[0] = hasFailed;
                    }
                })
                .dispatchObject(action);
    }

    @Test
    public void aCreatedRoomIsSavedInTheCloudAndReachesTheStateAndTheHomeNotifier() throws Exception {
        assertNotNull("the home notifier gives the loaded home", graph.homeNotifier.getValueFor("home-1"));

        dispatch(new CreateRoomAction("home-1", "Office", RoomType.Bedroom));
        KitStateGraph.waitFor("no answer from the cloud", () -> failed[0] != null);

        assertEquals(Boolean.FALSE, failed[0]);
        List<JsonObject> cloudRooms = graph.api.rooms(graph.account, "home-1");
        assertEquals(1, cloudRooms.size());
        assertEquals("Office", cloudRooms.get(0).get("name").getAsString());
        assertEquals("bedroom", cloudRooms.get(0).get("type").getAsString());

        assertEquals(2, graph.home("home-1").rooms().size());
        assertEquals("Office", graph.room("home-1", cloudRooms.get(0).get("id").getAsString()).name());
        Home notified = (Home) graph.homeNotifier.getValueFor("home-1");
        assertEquals(2, notified.rooms().size());
    }

    @Test
    public void aModuleRenamedThroughTheStoreIsRenamedInTheCloudAndTheState() throws Exception {
        // As the rename-module screen's interactor dispatches it.
        dispatch(new ChangeModuleNameAction("home-1", "03:00:00:00:00:02", "Garden probe"));
        KitStateGraph.waitFor("no answer from the cloud", () -> failed[0] != null);

        assertEquals(Boolean.FALSE, failed[0]);
        assertEquals("Garden probe", graph.api.module(graph.account, "home-1", "03:00:00:00:00:02").get("name").getAsString());
        assertEquals("Garden probe", ((Module) graph.moduleNotifier.getValue(new ModuleKey("home-1", "03:00:00:00:00:02"))).name());
    }

    @Test
    public void aRefusalOfTheCloudReachesTheErrorHandlerAndKeepsTheState() throws Exception {
        // The room is known to the app but not to the cloud.
        dispatch(new ChangeRoomConfigAction("home-1", "room-local", "Study", RoomType.Bedroom));
        KitStateGraph.waitFor("no answer from the cloud", () -> failed[0] != null);

        assertTrue(failed[0]);
        assertTrue(failure[0] instanceof RequestError);
        assertEquals("Room not found", ((RequestError) failure[0]).getMessage());
        assertEquals("Attic", graph.room("home-1", "room-local").name());
    }

    @Test
    public void anActionForAHomeTheStoreDoesNotKnowIsRefusedWithoutAskingTheCloud() throws Exception {
        dispatch(new CreateRoomAction("home-x", "Office", RoomType.Bedroom));
        KitStateGraph.waitFor("the action did not end", () -> failed[0] != null);

        assertTrue(failed[0]);
        assertTrue(((Error) failure[0]).getCause() instanceof InvalidActionParametersException);
        assertEquals(0, graph.api.rooms(graph.account, "home-1").size());
        assertEquals(1, graph.home("home-1").rooms().size());
    }
}
