/*
 * Action handler whose handle casts the model to Module and the parameters to
 * DeleteFavoriteColorAction; a dispatch with any other model or parameter type fails there with a
 * ClassCastException, and the model is checked first.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.model.module.Module
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.DeleteFavoriteColorAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class DeleteFavoriteColorHandler : ActionHandler<Any, Any> {

  override fun handle(sourceDispatcher: Dispatcher<*>, model: Any, parameters: Any, action: Action<*>): ActionResult<Any> {
    val currentModule = model as Module
    val deleteFavoriteColor = parameters as DeleteFavoriteColorAction

    throw NullPointerException()
  }
}
