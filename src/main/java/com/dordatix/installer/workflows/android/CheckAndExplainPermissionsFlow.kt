package com.dordatix.installer.workflows.android

import com.dordatix.workflow.Workflow

/**
 * A [com.dordatix.workflow.Workflow] that checks Android permissions and explains and asks for
 * the missing ones. The caller appends the steps.
 */
class CheckAndExplainPermissionsFlow : Workflow()
