/*
 * Reacts to lifecycle events in one of three ways picked by kind: 0 cancels pending input events
 * on an activity's decor view when it stops, 1 forwards every event and its owner to a
 * ComponentActivity lambda, and any other value lets a SavedStateRegistry save state only between
 * ON_START and ON_STOP.
 */
package app.bridge

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class LifecycleObserverAdapter(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // The safe calls skip the cancel when there is no window or the decor view has not
            // been created yet.
            0 -> if (event == Lifecycle.Event.ON_STOP) (target as ComponentActivity).window?.peekDecorView()?.cancelPendingInputEvents()
            1 -> callPrivate(ComponentActivity::class.java, null, "_init_\$lambda\$3", target as ComponentActivity, owner, event)
            else -> {
                val registry = target as SavedStateRegistry
                // Events other than ON_START and ON_STOP leave the flag as it was.
                if (event == Lifecycle.Event.ON_START) {
                    registry.isAllowingSavingState = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.isAllowingSavingState = false
                }
            }
        }
    }
}
