/*
 * Builds the HomesDispatcher and wires the dispatcher tree beneath it. The rooms and modules
 * dispatchers hang under the single-home dispatcher, which in turn hangs under the homes
 * dispatcher. The method also changes the HomeDispatcher it receives by adding its two children,
 * so the home dispatcher's full shape is settled here.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.model.order.RoomsOrderManager;
import com.dordatix.base.peltavan.actions.handlers.homes.home.LoadRoomsOrderHandler;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.BaseModulesAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.BaseRoomsAction;
import com.dordatix.base.peltavan.actions.parameters.state.LoadRoomsOrderAction;
import com.dordatix.base.peltavan.dispatchers.HomeDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomesDispatcher;
import com.dordatix.base.peltavan.dispatchers.ModulesDispatcher;
import com.dordatix.base.peltavan.dispatchers.RoomsDispatcher;
import com.dordatix.base.peltavan.notifier.HomeNotifier;

import dagger.internal.Provider;

public final class BasePeltavanModuleDefault_HomesDispatcherFactory {
    public static HomesDispatcher createHomesDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, HomeDispatcher homeActionDispatcher, HomeNotifier homeNotifier, RoomsDispatcher baseRoomsActionDispatcher, ModulesDispatcher baseModulesActionDispatcher, RoomsOrderManager roomsOrderManager) {
        basePeltavanModuleDefault.getClass();
        // Reports through the given HomeNotifier; the rooms-order handler is the only handler
        // registered directly on this dispatcher.
        HomesDispatcher homesDispatcher = new HomesDispatcher(homeNotifier, null);
        homesDispatcher.registerHandler(LoadRoomsOrderAction.class, new LoadRoomsOrderHandler(roomsOrderManager));
        // The children are attached to the home dispatcher before it is linked under the homes
        // dispatcher, so it is complete when it joins the tree.
        homeActionDispatcher.addChildDispatcher(BaseRoomsAction.class, baseRoomsActionDispatcher, new BasePeltavanModuleDefault.HomeRoomsReducer(), new BasePeltavanModuleDefault.HomeRoomsMapper());
        homeActionDispatcher.addChildDispatcher(BaseModulesAction.class, baseModulesActionDispatcher, new BasePeltavanModuleDefault.HomeModulesReducer(), new BasePeltavanModuleDefault.HomeModulesMapper());
        // Unlike the other reducers here, HomeReducer is built with the module instance.
        homesDispatcher.addChildDispatcher(BaseHomeAction.class, homeActionDispatcher, new BasePeltavanModuleDefault.HomeReducer(basePeltavanModuleDefault), new BasePeltavanModuleDefault.HomeMapper());
        return homesDispatcher;
    }
}
