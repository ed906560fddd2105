package com.dordatix.installer.parameters

import com.dordatix.workflow.parameters.AnyParameter

object AnalyticParameters {
    /**
     * All four parameters are declared with isGlobal = false, unlike the IE_ entries in
     * SharedParameters.
     */
    @JvmField val installStartTime = AnyParameter<Long>(name = "InstallStartTime", isGlobal = false)
    /**
     * Keyed by String, with an Int count for each key.
     */
    @JvmField val installQuantityOfModules = AnyParameter<Map<String, Int>>(name = "InstallQuantityOfModules", isGlobal = false)
    @JvmField val installModuleTypes = AnyParameter<String>(name = "InstallModuleTypes", isGlobal = false)
    @JvmField val installId = AnyParameter<String>(name = "InstallId", isGlobal = false)
}
