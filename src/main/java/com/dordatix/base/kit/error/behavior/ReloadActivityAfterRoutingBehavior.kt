/*
 * Relaunches the Intent carried by the action. It wraps the Intent in a GuardRoute and starts the
 * intent that the route creates from the context.
 */
package com.dordatix.base.kit.error.behavior

import android.content.Context
import com.dordatix.base.kit.error.action.ReloadActivityAfterRoutingAction
import com.dordatix.base.kit.routing.GuardRoute
import com.dordatix.base.model.error.FormattedErrorBehavior

class ReloadActivityAfterRoutingBehavior(
    val context: Context
) : FormattedErrorBehavior<ReloadActivityAfterRoutingAction>() {

    override fun execute(errorAction: ReloadActivityAfterRoutingAction) {
        val route = GuardRoute(errorAction.intent)

        context.startActivity(route.createIntent(context))
    }
}
