/*
 * Reports the end of an installation to Netatlytics. execute reads the module types and the start
 * time stored earlier in the flow, and measures the elapsed time against the current clock. It
 * then hands these values to send, which builds an INSTALLATION_COMPLETED event and tracks it
 * before the block completes.
 */
package com.dordatix.installer.block.error.analytic

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.installer.parameters.AnalyticParameters
import com.dordatix.workflow.Block
import java.util.Calendar

/**
 * Send an analytic event for the end of the installation. This event is built upon stored parameters and uses task time measurement.
 */
class FinishInstallation : Block() {

    init {
        addOutput(AnalyticParameters.installStartTime)
        addOutput(AnalyticParameters.installModuleTypes)
    }

    override fun execute() {
        val capabilities = getRequiredParameter(AnalyticParameters.installModuleTypes)
        val startTime = getRequiredParameter(AnalyticParameters.installStartTime).toLong()
        // A missing module count is reported as 0, so this step does not fail when the count is
        // absent.
        val quantityOfModules = getParameter(AnalyticParameters.installQuantityOfModules) ?: 0
        val finishTime = Calendar.getInstance().timeInMillis
        val duration = finishTime - startTime

        send(duration, quantityOfModules, capabilities.toString(),
                getParameter(AnalyticParameters.installId))

        done()
    }

    private fun send(duration: Long,
                     quantityOfModules: Int,
                     capabilities: String,
                     id: String?) {
        Event("INSTALLATION_COMPLETED", 1).apply {
            bundle.putString("module_types",
                    capabilities)
            // Elapsed milliseconds become whole seconds by integer division, so 90_500 ms is sent
            // as 90.
            bundle.putLong("duration",
                    duration / 1_000)
            bundle.putInt("quantity",
                    quantityOfModules)
            // The install id goes into item_name only when it is non-null and non-empty, so some
            // events have no item_name.
            if (!id.isNullOrEmpty()) {
                bundle.putString("item_name",
                        id)
            }
        }.also {
            Netatlytics.track(it)
        }
    }

}
