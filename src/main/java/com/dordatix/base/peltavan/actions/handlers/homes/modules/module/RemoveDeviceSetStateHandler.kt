/*
 * Starts a removal state change for a home: handle builds a SetHomeStatusAction whose home holds
 * one module with a REMOVAL_STATE data entry, dispatches it in pessimistic mode and returns the
 * Home model unchanged.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.mapper.MapperKeys
import com.dordatix.base.model.Data
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.module.Module
import com.dordatix.base.peltavan.actions.parameters.SetHomeStatusAction
import com.dordatix.base.peltavan.actions.parameters.UpdateMode
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import com.google.common.collect.ImmutableList

class RemoveDeviceSetStateHandler : ActionHandler<Any, Any> {

  override fun handle(sourceDispatcher: Dispatcher<*>, model: Any, parameters: Any, action: Action<*>): ActionResult<Any> {
    val home = model as Home
    val setStateAction = parameters as RemoveDeviceSetStateAction

    // The home id is taken from the parameters; the Home model passed in is only returned.
    val stateAction = SetHomeStatusAction(
        Home.builder()
            .setModules(
                ImmutableList.of(Module.builder()
                    .setType(null)
                    .setId(null)
                    .setData(
                        Data.builder()
                            .put(MapperKeys.REMOVAL_STATE, null)
                            .build())
                    .build())
            )
            .setId(setStateAction.homeId)
            .build(), UpdateMode.PESSIMISTIC)
    // Passing action.promise ties the dispatched status update to the promise of the action being
    // handled rather than to a new one.
    sourceDispatcher.dispatchObject(stateAction, action.promise)

    // Any change to the home arrives through the dispatched action, not through this result.
    return ActionResult(home)
  }
}
