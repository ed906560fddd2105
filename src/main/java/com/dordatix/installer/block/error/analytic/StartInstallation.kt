/*
 * Marks the start of an installation. execute records the current epoch-millisecond time under
 * installStartTime, which FinishInstallation later subtracts from its own clock reading to get the
 * duration. It then tracks an INSTALLATION_STARTED event with the module types and, when present,
 * the install id.
 */
package com.dordatix.installer.block.error.analytic

import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.installer.parameters.AnalyticParameters
import com.dordatix.workflow.Block
import java.util.Calendar

/**
 * Start analytic event for the beginning of the installation. This event is built upon stored parameters and stores the start time.
 */
class StartInstallation : Block() {

    init {
        addOutput(AnalyticParameters.installModuleTypes)
        addInput(AnalyticParameters.installStartTime)
    }

    override fun execute() {
        val capabilities = getRequiredParameter(AnalyticParameters.installModuleTypes)
        setParameter(AnalyticParameters.installStartTime, Calendar.getInstance().timeInMillis)

        send(capabilities.toString(), getParameter(AnalyticParameters.installId))

        done()
    }

    private fun send(capabilities: String,
                     id: String?) {
        Event("INSTALLATION_STARTED", 1).apply {
            bundle.putString("module_types",
                    capabilities)
            // item_name is added only for a non-null, non-empty id.
            if (!id.isNullOrEmpty()) {
                bundle.putString("item_name",
                        id)
            }
        }.also {
            Netatlytics.track(it)
        }
    }


}
