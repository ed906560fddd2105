package com.dordatix.installer.workflows.request

import com.dordatix.workflow.Workflow

/**
 * A [com.dordatix.workflow.Workflow] that places the device in a room, or creates one. The caller appends the steps.
 */
class SelectOrCreateRoomFlow : Workflow()
