package com.dordatix.base.peltavan.actions.handlers.homes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.order.RoomsOrderManager;
import com.dordatix.base.peltavan.actions.parameters.state.LoadRoomsOrderAction;
import com.dordatix.base.peltavan.actions.parameters.state.SaveRoomsOrderAction;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.storage.impl.StorageManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Room order: an order saved for one home comes back into that home on the next load (the load
 * the routing runs), and homes with no saved order get an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsOrderHandlersTest {

    @Test
    public void savedRoomOrderComesBackOnLoad() {
        RoomsOrderManager manager = new RoomsOrderManager(new StorageManagerImpl(RuntimeEnvironment.getApplication()));
        SimpleDispatcher<Object> dispatcher = new SimpleDispatcher<>();

        Home home = Home.builder().setHomeId("home1").setRoomIdsOrder(Arrays.asList("r1", "r2")).build();
        SaveRoomsOrderAction save = new SaveRoomsOrderAction("home1", Arrays.asList("r2", "r1"));
        ActionResult<Home> saved = new SaveRoomsOrderHandler(manager).handle(dispatcher, home, save, new Action<>(save, null));
        assertNull(saved.model.roomIdsOrder());

        Home other = Home.builder().setHomeId("home2").build();
        LoadRoomsOrderAction load = new LoadRoomsOrderAction();
        ActionResult<ImmutableList<Home>> loaded = new LoadRoomsOrderHandler(manager)
                .handle(dispatcher, ImmutableList.of(saved.model, other), load, new Action<>(load, null));

        assertEquals(Arrays.asList("r2", "r1"), loaded.model.get(0).roomIdsOrder());
        assertEquals(Collections.emptyList(), loaded.model.get(1).roomIdsOrder());
    }
}
