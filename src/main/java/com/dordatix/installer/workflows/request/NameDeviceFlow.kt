package com.dordatix.installer.workflows.request

import com.dordatix.workflow.Workflow

/**
 * A [com.dordatix.workflow.Workflow] that names the device when it has no name yet. The caller appends the steps.
 */
class NameDeviceFlow : Workflow()
