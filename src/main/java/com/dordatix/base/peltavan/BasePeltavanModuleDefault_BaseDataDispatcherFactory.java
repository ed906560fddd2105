/*
 * Builds the root dispatcher for BaseData. It creates one BaseDataDispatcher that reports through
 * the given BaseDataNotifier, registers four handlers for the actions it handles itself, and
 * attaches the user and homes dispatchers as children for their action families. Each handler gets
 * only the collaborator it needs, such as HomeApi for device association or StorageManager for
 * home selection. The user and homes dispatchers arrive already built as arguments, and this
 * method only links them in.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.peltavan.actions.handlers.AssociateDeviceHandler;
import com.dordatix.base.peltavan.actions.handlers.UpdateBaseDataHandler;
import com.dordatix.base.peltavan.actions.handlers.UpdateHomeStatusHandler;
import com.dordatix.base.peltavan.actions.handlers.state.SelectHomeHandler;
import com.dordatix.base.peltavan.actions.parameters.AssociateDeviceAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateBaseDataAction;
import com.dordatix.base.peltavan.actions.parameters.UpdateHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.homes.BaseHomesAction;
import com.dordatix.base.peltavan.actions.parameters.state.SelectHomeAction;
import com.dordatix.base.peltavan.actions.parameters.user.BaseUserAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.dispatchers.HomesDispatcher;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;
import com.dordatix.storage.StorageManager;

import dagger.internal.Provider;

public final class BasePeltavanModuleDefault_BaseDataDispatcherFactory {
    public static BaseDataDispatcher createBaseDataDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, BaseDataNotifier baseDataNotifier, HomeApi homeApi, HomesDispatcher homesDispatcher, UserDispatcher baseUserActionDispatcher, StorageManager storageManager, SelectedHomeNotifier selectedHomeNotifier) {
        // Calling getClass() throws NullPointerException when the module is null, so a missing
        // module fails here before any dispatcher is built.
        basePeltavanModuleDefault.getClass();
        BaseDataDispatcher baseDataDispatcher = new BaseDataDispatcher(baseDataNotifier, null);
        // Each handler is registered under its action class; only the association handler needs
        // network access, which it gets through HomeApi.
        baseDataDispatcher.registerHandler(AssociateDeviceAction.class, new AssociateDeviceHandler(homeApi));
        baseDataDispatcher.registerHandler(SelectHomeAction.class, new SelectHomeHandler(storageManager));
        baseDataDispatcher.registerHandler(UpdateHomeStatusAction.class, new UpdateHomeStatusHandler());
        baseDataDispatcher.registerHandler(UpdateBaseDataAction.class, new UpdateBaseDataHandler(selectedHomeNotifier));
        // Any action of the BaseUserAction family is forwarded to the user dispatcher, with a
        // reducer and mapper pair linking that child's state to BaseData.
        baseDataDispatcher.addChildDispatcher(BaseUserAction.class, baseUserActionDispatcher, new BasePeltavanModuleDefault.UserReducer(), new BasePeltavanModuleDefault.UserMapper());
        baseDataDispatcher.addChildDispatcher(BaseHomesAction.class, homesDispatcher, new BasePeltavanModuleDefault.HomesReducer(), new BasePeltavanModuleDefault.HomesMapper());
        return baseDataDispatcher;
    }
}
