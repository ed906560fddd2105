/*
 * A marker Interactor interface, plus the two install modes the activity supports.
 */
package com.dordatix.installer.workflows.api.wac

interface WacHardwareInstallContract {
    interface Interactor

    enum class InstallType {
        FULL_INSTALL,
        RECONFIGURE
    }
}
