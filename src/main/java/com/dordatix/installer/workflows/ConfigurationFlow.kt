package com.dordatix.installer.workflows

import com.dordatix.workflow.Workflow

/**
 * A [com.dordatix.workflow.Workflow] that configures an installed product: home, room, then name.
 * The caller appends the steps.
 */
class ConfigurationFlow : Workflow()
