/*
 * Runnable that finishes the installer activity held by the interactor. When mode is 0 it also
 * sends a cancellation analytics event with the install duration, module count, module types and
 * install id, all read from the interactor's base context parameters.
 */
package installer.cancel

import com.dordatix.analytics.Netatlytics
import com.dordatix.installer.analytic.event.CancelInstallEvent
import com.dordatix.installer.parameters.AnalyticParameters
import com.dordatix.installer.workflows.api.software.SoftwareInstallInteractorImpl
import java.util.Calendar

/**
 * Closes the installer activity; mode 0 also reports the cancellation.
 */
internal class CancelInstallTask(
    val interactor: SoftwareInstallInteractorImpl,
    val mode: Int
) : Runnable {
    override fun run() {
        // Any non-zero mode only finishes the activity. In both branches nothing happens when
        // there is no activity.
        if (mode != 0) {
            interactor.activity?.finish()
        } else {
            interactor.activity?.let { activity ->
                activity.finish()
                val parameters = interactor.baseContext.parameters
                val installStartTime = (parameters.values[AnalyticParameters.installStartTime] as Long?) ?: 0L
                // Gives whole seconds since the stored start time. With no stored start time the
                // start is 0, so the value becomes seconds since the epoch.
                val duration = (Calendar.getInstance().timeInMillis - installStartTime) / 1000

                val quantity = (parameters.values[AnalyticParameters.installQuantityOfModules] as Int?) ?: 0
                val moduleTypes = (parameters.values[AnalyticParameters.installModuleTypes] as List<*>?) ?: listOf<Any?>()
                val installId = parameters.values[AnalyticParameters.installId] as String?
                CancelInstallEvent("INSTALLATION_CANCELED", 1)
                    .apply {
                        bundle.putLong("duration", duration)
                        bundle.putInt("quantity", quantity)
                        bundle.putString("module_types", moduleTypes.toString())
                        // The item name is added only when the id is neither null nor empty.
                        if (!installId.isNullOrEmpty())
                            bundle.putString("item_name", installId)
                    }
                    .run {
                        Netatlytics.track(this)
                    }
            }
        }
    }
}
