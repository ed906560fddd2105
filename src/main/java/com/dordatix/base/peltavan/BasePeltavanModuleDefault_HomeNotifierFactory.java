/*
 * Assembles a HomeNotifier as the parent of six child notifiers: room lists, rooms, modules,
 * module collections, room module lists and home bridge lists. The HomeNotifier is created empty
 * and gains its children only here, each registered together with a reducer or adapter.
 */
package com.dordatix.base.peltavan;

import mapper.adapters.MultiRoleAdapter;

import com.dordatix.base.peltavan.notifier.HomeBridgeListNotifier;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.ModulesNotifier;
import com.dordatix.base.peltavan.notifier.RoomListNotifier;
import com.dordatix.base.peltavan.notifier.RoomModuleListNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;

import dagger.internal.Provider;

public final class BasePeltavanModuleDefault_HomeNotifierFactory {
    public static HomeNotifier createHomeNotifier(BasePeltavanModuleDefault basePeltavanModuleDefault, RoomListNotifier roomListNotifier, RoomNotifier roomNotifier, ModuleNotifier moduleNotifier, ModulesNotifier modulesNotifier, RoomModuleListNotifier roomModuleListNotifier, HomeBridgeListNotifier homeBridgeListNotifier) {
        // Fails with NullPointerException on a null module before any notifier is created.
        basePeltavanModuleDefault.getClass();
        HomeNotifier homeNotifier = new HomeNotifier();
        homeNotifier.addChild(roomListNotifier, new BasePeltavanModuleDefault.RoomListsByHomeReducer());
        homeNotifier.addChild(roomNotifier, new BasePeltavanModuleDefault.RoomsByKeyReducer());
        homeNotifier.addChild(moduleNotifier, new BasePeltavanModuleDefault.ModulesByKeyReducer());
        // Only this child is paired with a MultiRoleAdapter from the mapper library, where the
        // others use a module reducer class.
        homeNotifier.addChild(modulesNotifier, new MultiRoleAdapter(25));
        homeNotifier.addChild(roomModuleListNotifier, new BasePeltavanModuleDefault.RoomModulesReducer());
        homeNotifier.addChild(homeBridgeListNotifier, new BasePeltavanModuleDefault.EnabledModulesByHomeReducer());
        return homeNotifier;
    }
}
