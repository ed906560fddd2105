package com.dordatix.base.kit.ui.management.module.move;

import static com.dordatix.base.peltavan.KitStateGraph.HOME;
import static com.dordatix.base.peltavan.KitStateGraph.STATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.peltavan.KitStateGraph;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Modules: the move-module screen lists the home's rooms with the module's room chosen; picking
 * another room and confirming places the module there in the cloud and in the app's state and
 * closes the screen; a room the cloud does not know leaves the module where it was, with the
 * cloud's error.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveModuleJobTest {

    private KitStateGraph graph;
    private MoveModuleInteractorImpl interactor;
    private ActivityController<MoveModuleActivity> controller;
    private MoveModuleActivity activity;

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.addCloudStation();
        graph.api.addRoom(graph.account, HOME, "room-a", "Attic", "bedroom", STATION);
        graph.api.addRoom(graph.account, HOME, "room-b", "Kitchen", "kitchen");
        graph.setHome(ImmutableList.of(KitStateGraph.newRoom("room-a", "Attic", STATION), KitStateGraph.newRoom("room-b", "Kitchen"),
                KitStateGraph.newRoom("room-c", "Cellar")), KitStateGraph.station("Station", "room-a"));

        interactor = (MoveModuleInteractorImpl) MoveModuleModule_ProvideMoveModuleInteractorFactory.provideMoveModuleInteractor(
                new MoveModuleModule(), new RoomFilterManager(graph.context), graph.errorManager(), graph.dispatcher, graph.homeNotifier,
                graph.moduleNotifier);
        // The screen with the interactor its Dagger module gives (injection itself is the app component's).
        Intent intent = new Intent(graph.context, MoveModuleActivity.class)
                .putExtra("ARG_HOME_ID", HOME)
                .putStringArrayListExtra("ARG_MODULE_IDS", new ArrayList<>(Arrays.asList(STATION)));
        controller = Robolectric.buildActivity(MoveModuleActivity.class, intent);
        activity = controller.get();
        activity.injected = true;
        activity.interactor = interactor;
        controller.setup();
    }

    @After
    public void tearDown() {
        if (graph != null) {
            graph.stop();
        }
    }

    /** Taps the row of a room, then the confirm button. */
    private void pickAndConfirm(String roomId) {
        MoveModuleView view = activity.moveModuleView;
        view.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.recyclerView.layout(0, 0, 1080, 1920);
        for (int i = 0; i < view.recyclerView.getChildCount(); i++) {
            View row = view.recyclerView.getChildAt(i);
            if (row instanceof RoomView && ((RoomView) row).room.id().equals(roomId)) {
                row.performClick();
            }
        }
        assertEquals(roomId, view.selectedRoomId);
        view.confirmButton.button.performClick();
    }

    private String roomOfStationInTheState() {
        return graph.home(HOME).modules().get(0).roomId();
    }

    @Test
    public void confirmingAnotherRoomMovesTheModuleInTheCloudAndTheStateAndClosesTheScreen() throws Exception {
        assertEquals(3, activity.moveModuleView.adapter.rooms.size());
        assertEquals("room-a", activity.moveModuleView.selectedRoomId);

        pickAndConfirm("room-b");
        KitStateGraph.waitFor("the screen did not close", () -> activity.isFinishing());

        assertEquals("room-b", graph.api.module(graph.account, HOME, STATION).get("room_id").getAsString());
        assertEquals("room-b", roomOfStationInTheState());
        assertEquals(Arrays.asList(STATION), new ArrayList<>(graph.room(HOME, "room-b").moduleIdList()));
        assertTrue(graph.room(HOME, "room-a").moduleIdList().isEmpty());
        assertNull(interactor.error);
    }

    @Test
    public void aRoomTheCloudDoesNotKnowLeavesTheCloudErrorAndTheModuleWhereItWas() throws Exception {
        // The error dialog is a Hilt fragment, which needs the app's component: the screen is
        // paused (its view detached) so that the error stays on the interactor alone.
        controller.pause();
        pickAndConfirm("room-c");
        KitStateGraph.waitFor("no answer from the cloud", () -> interactor.error != null && interactor.pendingCount == 0);

        assertTrue(interactor.error instanceof RequestError);
        assertEquals("Room not found", interactor.error.getMessage());
        assertFalse(activity.isFinishing());
        assertEquals("room-a", roomOfStationInTheState());
        assertEquals("room-a", graph.api.module(graph.account, HOME, STATION).get("room_id").getAsString());
    }
}
