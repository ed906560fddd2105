/*
 * Adds a menu provider to a MenuHostHelper once the lifecycle reaches minState, and takes it off
 * when the lifecycle drops back below that state or is destroyed.
 */
package app.insets

import app.bridge.readPrivate
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MenuLifecycleObserver(
    @JvmField val menuHostHelper: MenuHostHelper,
    @JvmField val minState: Lifecycle.State,
    @JvmField val provider: MenuProvider
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Event that moves the lifecycle up into minState
        val targetState = when (minState) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        // For minState INITIALIZED or DESTROYED, targetState is null and never matches an event,
        // so the provider is never added. Dropping below minState (e.g. ON_STOP for STARTED) edits
        // the helper's private provider list and runs its invalidate callback directly.
        if (event == targetState) {
            menuHostHelper.addMenuProvider(provider)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY always detaches the provider through removeMenuProvider, whatever minState is.
            menuHostHelper.removeMenuProvider(provider)
        } else if (event == Lifecycle.Event.downFrom(minState)) {
            (menuHostHelper.readPrivate("mMenuProviders") as MutableList<MenuProvider>).remove(provider)
            (menuHostHelper.readPrivate("mOnInvalidateMenuCallback") as Runnable).run()
        }
    }
}
