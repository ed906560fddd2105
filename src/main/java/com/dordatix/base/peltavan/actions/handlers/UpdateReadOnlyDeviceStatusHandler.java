/*
 * Replaces the home data with one built only from the modules carried in a read-only status
 * action, and returns the updated data synchronously. No request and no promise are involved, and
 * the action's status data is the only input besides the current homes list.
 */
package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.updater.BaseUpdater;
import com.dordatix.base.peltavan.actions.parameters.UpdateReadOnlyDeviceStatusAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

public class UpdateReadOnlyDeviceStatusHandler implements ActionHandler<BaseData, UpdateReadOnlyDeviceStatusAction> {

   @Override
   public final ActionResult handle(Dispatcher dispatcher, BaseData data, UpdateReadOnlyDeviceStatusAction statusAction, Action action) {
      ImmutableList<Module> modules = statusAction.readOnlyStatusData.modules();
      ImmutableList<Home> homes = data.homes();
      // The new Home has only its modules set, and BaseUpdater.replaceHome receives it with a null
      // third argument to give the new homes list.
      ImmutableList<Home> newHomes = BaseUpdater.replaceHome(homes,
            Home.newBuilder()
                  .setModules(modules)
                  .build(), null);

      return new ActionResult<>(data.toBuilder()
            .homes(newHomes)
            .build());
   }
}
