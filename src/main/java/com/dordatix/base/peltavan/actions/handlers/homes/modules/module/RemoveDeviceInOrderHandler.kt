/*
 * Action handler for RemoveDeviceInOrderAction parameters on a Module model; the class is open but
 * handle is final, so subclasses cannot change how it casts and handles the action.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import com.dordatix.base.model.module.Module
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

open class RemoveDeviceInOrderHandler : ActionHandler<Any, Any> {

  final override fun handle(dispatcher: Dispatcher<*>, model: Any, parameters: Any, action: Action<*>): ActionResult<Any> {
    val module = model as Module
    val removeDeviceInOrder = parameters as RemoveDeviceInOrderAction

    throw NullPointerException()
  }
}
