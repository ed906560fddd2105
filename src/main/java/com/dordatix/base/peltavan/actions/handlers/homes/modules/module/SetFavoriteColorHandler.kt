package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.model.module.Module
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.SetFavoriteColorAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class SetFavoriteColorHandler : ActionHandler<Any, Any> {

  override fun handle(sourceDispatcher: Dispatcher<*>, model: Any, parameters: Any, action: Action<*>): ActionResult<Any> {
    val currentModule = model as Module
    val setFavoriteColor = parameters as SetFavoriteColorAction

    throw NullPointerException()
  }
}
