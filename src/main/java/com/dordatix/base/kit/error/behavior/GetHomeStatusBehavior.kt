/*
 * Handles a GetHomeStatusErrorAction by dispatching a GetHomeStatusAction for the same home id.
 * The action label is not used here.
 */
package com.dordatix.base.kit.error.behavior

import com.dordatix.base.kit.error.action.GetHomeStatusErrorAction
import com.dordatix.base.model.error.FormattedErrorBehavior
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher

class GetHomeStatusBehavior(
        val dispatcher: BaseDataDispatcher
) : FormattedErrorBehavior<GetHomeStatusErrorAction>() {

    override fun execute(errorAction: GetHomeStatusErrorAction) {
        val getHomeStatusAction = GetHomeStatusAction(errorAction.homeId)

        this.dispatcher.dispatchAction(getHomeStatusAction)
    }
}
