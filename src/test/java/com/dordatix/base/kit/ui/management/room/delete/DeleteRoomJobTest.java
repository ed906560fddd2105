package com.dordatix.base.kit.ui.management.room.delete;

import static com.dordatix.base.peltavan.KitStateGraph.HOME;
import static com.dordatix.base.peltavan.KitStateGraph.STATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.KitStateGraph;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.peltavan.errors.ErrorListener;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.peltavan.notifiers.WeakListenerCollection;
import com.dordatix.peltavan.notifiers.WeakListenerMap;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rooms: confirming the delete-room dialog first takes the room's modules out of it in the cloud,
 * then removes the room there, and the room leaves the app's state with its modules set free.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteRoomJobTest {

    private KitStateGraph graph;

    @Before
    public void setUp() throws Exception {
        graph = KitStateGraph.start();
        graph.addCloudStation();
        graph.api.addRoom(graph.account, HOME, "room-1", "Attic", "bedroom", STATION);
        graph.setHome(ImmutableList.of(KitStateGraph.newRoom("room-1", "Attic", STATION)), KitStateGraph.station("Station", "room-1"));
    }

    @After
    public void tearDown() {
        if (graph != null) {
            graph.stop();
        }
    }

    /** The confirm button of the dialog opened on a room, with the interactor its Dagger module gives. */
    private void confirmDeletion(String roomId) {
        DeleteRoomDialogFragment fragment = new DeleteRoomDialogFragment();
        fragment.interactor = DeleteRoomModule_ProvideDeleteRoomInteractorFactory.provideDeleteRoomInteractor(new DeleteRoomModule(),
                graph.roomNotifier, graph.dispatcher, graph.errorManager());
        fragment.roomKey = new RoomKey(HOME, roomId);
        DeleteRoomView view = new DeleteRoomView(graph.context, null, 0);
        view.fragmentHolder = new DeleteRoomDialogFragment.FragmentHolder(fragment);

        new DeleteRoomClickListener(view, 0).onClick(view);
    }

    @Test
    public void confirmingTheDialogDeletesTheRoomInTheCloudAndTheState() throws Exception {
        confirmDeletion("room-1");
        KitStateGraph.waitFor("the room was not deleted", () -> graph.home(HOME).rooms().isEmpty());

        assertEquals(0, graph.api.rooms(graph.account, HOME).size());
        assertFalse(graph.api.module(graph.account, HOME, STATION).has("room_id"));
        assertNull(graph.home(HOME).modules().get(0).roomId());
        assertNull(graph.roomNotifier.getValue(new RoomKey(HOME, "room-1")));
    }

    @Test
    public void aRefusalOfTheCloudReachesTheErrorListenerAndTheRoomStays() throws Exception {
        // The room is known to the app only: the cloud answers that it has no such room.
        Room cellar = KitStateGraph.newRoom("room-2", "Cellar");
        graph.setHomes(graph.home(HOME).toBuilder().setRooms(ImmutableList.of(graph.room(HOME, "room-1"), cellar)).build());

        // An error listener of the app for deletions, as a screen registers one with the errors notifier.
        final int[] reported = new int[1];
        ErrorListener listener = () -> {
            reported[0]++;
            return true;
        };
        WeakListenerCollection<ErrorListener> listeners = new WeakListenerCollection<>();
        listeners.addListener(listener);
        WeakListenerMap<Object, ErrorListener> byOrigin = new WeakListenerMap<>(Object.class);
        byOrigin.listeners.put(DeleteRoomAction.class, listeners);
        graph.errorsNotifier.listenersByPriority.put(ErrorsNotifier.Priority.NORMAL, byOrigin);

        confirmDeletion("room-2");
        KitStateGraph.waitFor("the cloud's refusal did not reach the error listener", () -> reported[0] == 1);

        assertEquals("Cellar", graph.room(HOME, "room-2").name());
        assertEquals(2, graph.home(HOME).rooms().size());
        assertEquals(1, graph.api.rooms(graph.account, HOME).size());
    }
}
