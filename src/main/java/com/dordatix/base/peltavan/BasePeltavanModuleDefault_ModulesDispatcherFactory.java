/*
 * Creates a ModulesDispatcher whose only wiring here forwards single-module actions to the module
 * dispatcher.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.base.peltavan.dispatchers.ModuleDispatcher;
import com.dordatix.base.peltavan.dispatchers.ModulesDispatcher;

import dagger.internal.Provider;

public final class BasePeltavanModuleDefault_ModulesDispatcherFactory {
    public static ModulesDispatcher createModulesDispatcher(BasePeltavanModuleDefault basePeltavanModuleDefault, ModuleDispatcher baseModuleActionDispatcher) {
        basePeltavanModuleDefault.getClass();
        ModulesDispatcher modulesDispatcher = new ModulesDispatcher();
        // ModuleListMapper writes the child's module result back into the module list; both it and
        // ModuleReducer keep the module instance.
        modulesDispatcher.addChildDispatcher(BaseModuleAction.class, baseModuleActionDispatcher, new BasePeltavanModuleDefault.ModuleReducer(basePeltavanModuleDefault), new ModuleListMapper(basePeltavanModuleDefault));
        return modulesDispatcher;
    }
}
