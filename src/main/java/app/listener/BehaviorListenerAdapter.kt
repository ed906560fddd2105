/*
 * Forwards both action errors and failed completions to one Behavior.BehaviorListener.
 */
package app.listener

import com.dordatix.android.pulling.Behavior
import com.dordatix.peltavan.actions.ActionCompletion
import com.dordatix.peltavan.actions.ActionError

class BehaviorListenerAdapter(@JvmField val listener: Behavior.BehaviorListener) : ActionError, ActionCompletion {

    override fun onError(payload: Any, error: Error, retry: Boolean): Boolean {
        listener.onError(error)
        return true
    }

    override fun onFinished(success: Boolean) {
        if (!success) {
            // A failed finish has no error object, so the listener receives null.
            listener.onError(null)
        }
    }
}
