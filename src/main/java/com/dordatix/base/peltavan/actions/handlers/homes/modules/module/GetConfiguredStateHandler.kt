/*
 * Decides whether a module needs a home status refresh: handle reads the module's CONFIGURED flag
 * and returns the module either alone or with a follow-up GetHomeStatusAction.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.mapper.MapperKeys
import com.dordatix.base.model.module.Module
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.GetConfiguredStateAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class GetConfiguredStateHandler : ActionHandler<Any, Any> {

  override fun handle(sourceDispatcher: Dispatcher<*>, model: Any, parameters: Any, action: Action<*>): ActionResult<Any> {
    val module = model as Module
    val getConfiguredState = parameters as GetConfiguredStateAction
    // Only an explicit false triggers the refresh; a missing flag (null) or true returns the
    // module alone, and a non-Boolean value throws ClassCastException.
    if ((module.data().get(MapperKeys.CONFIGURED) as Boolean?) == false) {
      // The refresh is limited to the module's own home and to this one module id.
      val params = GetHomeStatusAction(module.homeId(), moduleIds = listOf(module.id()))
      return ActionResult(module, params)
    }
    return ActionResult(module)
  }
}
