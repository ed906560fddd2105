package com.dordatix.base.kit.devicecontrols

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

/**
 * Kits implement this provider to provide their implementation of the device controls.
 */
abstract class DeviceControlsProvider {
    /**
     * Starts the subscription of the provider.
     */
    abstract fun subscribe()

    /**
     * Returns the specific [BaseHomeAction] to dispatch when an action is performed on a control, if any.
     */
    abstract val homeAction: BaseHomeAction?
}
