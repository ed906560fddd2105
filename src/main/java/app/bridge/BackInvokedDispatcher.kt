/*
 * Forwards the platform back callback to target: kind 0 calls target as a no-argument function,
 * and any other kind calls handleBackInvoked on it as a MaterialBackHandler.
 */
package app.bridge

import android.window.OnBackInvokedCallback
import com.google.android.material.motion.MaterialBackHandler

class BackInvokedDispatcher(val target: Any, val kind: Int) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> {
                val onBackInvoked = target as Function0<*>
                onBackInvoked.invoke()
            }
            else -> {
                val backHandler = target as MaterialBackHandler
                backHandler.handleBackInvoked()
            }
        }
    }
}
