package com.dordatix.installer.workflows.api.software

/**
 * SoftwareInstallContract
 *
 * The software install contract.
 */
interface SoftwareInstallContract {
    /**
     * SoftwareInstallContract.Interactor
     *
     * The Interactor interface
     */
    interface Interactor
}
