/*
 * Declares named workflow parameter keys for install analytics: start time, module count, module
 * types and install identifier.
 */
package com.dordatix.installer.parameters

import com.dordatix.workflow.parameters.AnyParameter

object AnalyticParameters {
    @JvmField val installStartTime = AnyParameter<Long>("InstallStartTime", false)
    @JvmField val installQuantityOfModules = AnyParameter<Int>("InstallQuantityOfModules", false)
    @JvmField val installModuleTypes = AnyParameter<List<String>>("InstallModuleTypes", false)
    @JvmField val installId = AnyParameter<String>("InstallId", false)
}
