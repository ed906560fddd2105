/*
 * Answers GetHomeStatusAction at once by returning the Home it was given, unchanged, inside an
 * ActionResult; no request or dispatch happens.
 */
package com.dordatix.android.kit.zallevex.peltavan.actions.handlers

import com.dordatix.base.model.home.Home
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class GetHomeStatusDummyHandler : ActionHandler<Home, GetHomeStatusAction> {
    override fun handle(sourceDispatcher: Dispatcher<*>, model: Home, parameters: GetHomeStatusAction, action: Action<*>): ActionResult<Home> {
        val home = model as Home
        val action = parameters as GetHomeStatusAction
        // The result wraps the same Home instance that came in as model.
        return ActionResult(home)
    }
}
