/*
 * Declares a factory class that has no properties or functions.
 */
package com.dordatix.installer.workflows.api.software.factory

class SoftwareInstallerWorkflowFactory {

}
