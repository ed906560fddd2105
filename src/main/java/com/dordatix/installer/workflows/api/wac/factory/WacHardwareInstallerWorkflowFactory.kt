/*
 * Declares a class with no members, so it holds no state.
 */
package com.dordatix.installer.workflows.api.wac.factory

class WacHardwareInstallerWorkflowFactory
