package com.dordatix.installer.workflows.request

import com.dordatix.workflow.Workflow

/**
 * A [com.dordatix.workflow.Workflow] that selects or creates the home of the device. The caller appends the steps.
 */
class SelectOrCreateHomeFlow : Workflow()
