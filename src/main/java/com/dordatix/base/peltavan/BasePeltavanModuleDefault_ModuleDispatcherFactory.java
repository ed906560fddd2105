package com.dordatix.base.peltavan;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.peltavan.actions.handlers.homes.modules.module.ChangeDeviceNameHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.modules.module.ChangeModuleNameHandler;
import com.dordatix.base.peltavan.actions.handlers.homes.modules.module.UpdateModuleAsyncHandler;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.UpdateModuleAsyncAction;
import com.dordatix.base.peltavan.dispatchers.ModuleDispatcher;

public final class BasePeltavanModuleDefault_ModuleDispatcherFactory {
    /**
     * Builds the dispatcher of one module: a rename of a device or of a module on a bridge is sent
     * to the API, and the module is updated once the answer comes back.
     */
    public static ModuleDispatcher createModuleDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, HomeApi homeApi) {
        basePeltavanModuleDefault.getClass();
        ModuleDispatcher moduleDispatcher = new ModuleDispatcher();
        moduleDispatcher.registerHandler(ChangeModuleNameAction.class, new ChangeModuleNameHandler(homeApi));
        moduleDispatcher.registerHandler(ChangeDeviceNameAction.class, new ChangeDeviceNameHandler(homeApi));
        moduleDispatcher.registerHandler(UpdateModuleAsyncAction.class, new UpdateModuleAsyncHandler());
        return moduleDispatcher;
    }
}
