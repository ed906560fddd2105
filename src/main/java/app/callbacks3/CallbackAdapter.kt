/*
 * Implements several listener and callback interfaces in one class, with kind choosing the branch
 * in onSwitchChanged and onFinished, and every callback casting target to the type its branch
 * expects. A mismatched kind and target therefore fails with ClassCastException only when the
 * callback fires. Switch changes either write a runtime boolean config or notify a participate
 * listener. Select-home errors repost a runnable, and activity results go to the dashboard
 * activity. dispose unregisters a snapshot apply observer, and completions publish controls,
 * finish home selection or do nothing.
 */
package app.callbacks3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.lock
import app.home.select.SelectHomeRunnable
import com.dordatix.android.netatui.ui.settings.SettingsSwitchView
import com.dordatix.base.kit.devicecontrols.DeviceControlService
import com.dordatix.base.kit.error.behavior.IdentifyBehavior
import com.dordatix.base.kit.error.behavior.RefreshReachabilityStatusBehavior
import com.dordatix.base.kit.error.behavior.RemoveAsyncErrorErrorBehavior
import com.dordatix.sign.consents.CountrySelectionView
import com.dordatix.base.model.error.FormattedErrorAction
import com.dordatix.base.model.error.FormattedErrorBehavior
import com.dordatix.zallevex.HCDashActivity
import com.dordatix.installer.request.android.block.device.configure.DefaultConfigureProductView
import com.dordatix.installer.request.android.block.home.SetSelectedHome
import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView
import com.dordatix.installer.request.android.block.home.selecthome.SelectHome
import com.dordatix.logger.Logger
import com.dordatix.peltavan.actions.ActionCompletion
import com.dordatix.peltavan.actions.ActionError
import com.dordatix.runtimeconfig.ui.views.BooleanConfigView
import com.dordatix.runtimeconfig.BooleanConfigValue
import app.bridge.readPrivate

/**
 * Shared callback implementation; [kind] selects the behaviour and the type of [target].
 */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : SettingsSwitchView.Listener, ObserverHandle,
        ActivityResultCallback<ActivityResult>, ActionError,
        ActionCompletion, DefaultConfigureProductView.Listener,
        CountrySelectionView.CountrySelectionListener {

    /**
     * Targets the behavior with the given kind, so onFinished can pick the branch that matches
     * that behavior type.
     */
    constructor(behavior: FormattedErrorBehavior<*>?, action: FormattedErrorAction?, kind: Int) : this(behavior, kind)

    /**
     * Pairs a snapshot apply-observer function with OBSERVE_SNAPSHOT_UPDATE_STATE; dispose relies
     * on target being that function when it casts it back.
     */
    constructor(function: ((Set<Any>, Snapshot) -> Unit)?) : this(function, OBSERVE_SNAPSHOT_UPDATE_STATE)

    /**
     * Any kind not listed here falls into the else branches: onSwitchChanged then treats target as
     * a TelemetricsParticipateInView and onFinished as a SetSelectedHome.
     */
    companion object Factory {
        const val OBSERVE_SNAPSHOT_UPDATE_STATE = 5
        const val SWITCH_LISTENER = 0
        const val PUBLISH_CONTROLS = 8
        const val IDENTIFY_ACTION_COMPLETION_LISTENER = 10
        const val REFRESH_REACHABILITY_STATUS_ACTION_COMPLETION_LISTENER = 11
        const val REMOVE_ASYNC_ERROR_COMPLETION_LISTENER = 12
    }

    /**
     * boolean carries the new switch state; enabled gates both branches, so a call with enabled
     * false changes nothing.
     */
    override fun onSwitchChanged(boolean: Boolean, enabled: Boolean) {
        when (kind) {
            // Only user changes are written back to the config; the view keeps its value private.
            SWITCH_LISTENER -> (target as BooleanConfigView).run { if (enabled) runtimeConfig?.setValue(readPrivate("value") as BooleanConfigValue?, boolean) }

            else -> {
                val view = target as TelemetricsParticipateInView
                if (enabled) {
                    view.participateListener?.onParticipateChanged(boolean)
                }
            }
        }
    }

    /**
     * Ignores source, error and aRetry: it always posts a SelectHomeRunnable built with 0 to the
     * select-home handler and returns true, so the follow-up runs later on that handler rather
     * than inside this callback.
     */
    override fun onError(
        source: Any?,
        error: Error?,
        aRetry: Boolean
    ): Boolean {
        val selectHome = target as SelectHome
        selectHome.handler.post(SelectHomeRunnable(selectHome, 0))
        return true
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as HCDashActivity
        // Every launcher result is reported as request code 1; the activity handles RESULT_OK and
        // the custom code 42 there.
        activity.onActivityResult(1, result.resultCode, result.data)
    }

    /**
     * Removes the wrapped function from the Compose runtime's global applyObservers list. The
     * read, minus and write happen under lock so they cannot interleave with other updates made
     * under the same lock.
     */
    override fun dispose() {
        @Suppress("UNCHECKED_CAST")
        val observer = target as (Set<Any>, Snapshot) -> Unit
        synchronized(lock) {
            // applyObservers is private to the Compose runtime, so it is read and replaced through
            // reflection.
            val field = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("applyObservers")
            field.isAccessible = true
            // The field is static, so null is the receiver for get and set; List.minus drops only
            // the first equal element, so a function registered twice keeps one entry.
            field.set(null, (field.get(null) as List<*>).minus(observer))
        }
    }

    /**
     * For PUBLISH_CONTROLS, controls are published only when status is false; a true status leaves
     * them untouched.
     */
    override fun onFinished(status: Boolean) {
        when (kind) {
            PUBLISH_CONTROLS -> {
                if (status.not()) {
                    Logger.log("getHomeStatus and getHomeConfig performed with success")
                    (target as DeviceControlService.ControlPublisher).publishControls()
                }
            }

            // Nothing further to do for these behaviours
            IDENTIFY_ACTION_COMPLETION_LISTENER -> target as IdentifyBehavior

            // These casts only check the target's type and do no other work; a target of another
            // type throws ClassCastException.
            REFRESH_REACHABILITY_STATUS_ACTION_COMPLETION_LISTENER -> target as RefreshReachabilityStatusBehavior

            REMOVE_ASYNC_ERROR_COMPLETION_LISTENER -> target as RemoveAsyncErrorErrorBehavior

            else -> (target as SetSelectedHome).done()
        }
    }
}
