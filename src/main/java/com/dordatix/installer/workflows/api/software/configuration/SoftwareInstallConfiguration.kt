/*
 * An abstract base whose only contract is producing a workflow Block.
 */
package com.dordatix.installer.workflows.api.software.configuration

import com.dordatix.workflow.Block

abstract class SoftwareInstallConfiguration {

    abstract fun createBlock(): Block
}
