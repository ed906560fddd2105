/*
 * Runs one deferred call on target with an int value, and mode picks its meaning. In mode 0 it is
 * a font-retrieval failure reason. In mode 1 it is the state passed to SideSheetBehavior's private
 * startSettling. In any other mode it is a string resource shown as an error.
 */
package app.deferred

import androidx.core.content.res.ResourcesCompat
import app.bridge.callPrivate
import app.bridge.readPrivate
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor

class DispatchRunnable(private val value: Int, private val mode: Int, private val target: Any) : java.lang.Runnable {
	override fun run() {
		when (mode) {
			0 -> {
				target as ResourcesCompat.FontCallback
				target.onFontRetrievalFailed(value)
			}
			1 -> {
				target as SideSheetBehavior<*>
				(target.readPrivate("viewRef") as java.lang.ref.WeakReference<*>).get()?.let {
					callPrivate(SideSheetBehavior::class.java, target, "startSettling", it, value, false)
				}
			}
			else -> {
				target as KeychainConfigurationInteractor
				target.view?.showError(target.context.getString(value))
			}
		}
	}
}
