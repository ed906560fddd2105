package com.dordatix.base.kit.devicecontrols

import com.dordatix.logger.Logger
import com.google.common.collect.ImmutableList

/**
 * Manage the registrations of all the enabled kits [DeviceControlsProvider]
 *
 * @param deviceControlsProviders the list of all enabled kits registered to provide device controls.
 */
class GlobalDeviceControlManager constructor(deviceControlsProviders: ImmutableList<DeviceControlsProvider>) {
    /**
     * Keep hold on the device controls providers
     */
    val providers: ImmutableList<DeviceControlsProvider>

    /**
     * Set of registered providers types.
     */
    val providerTypes: MutableSet<Class<out DeviceControlsProvider>>

    init {
        this.providers = deviceControlsProviders
        providerTypes = LinkedHashSet()
        // Logged before registerProviderTypes runs, so this prints an empty set.
        Logger.info("Control providers to load : %s", providerTypes)
        registerProviderTypes()
    }

    /**
     * Registers the types of all the kits' providers.
     */
    fun registerProviderTypes() {
        // One entry per provider class; two providers of the same class give a single type.
        for (provider in providers) {
            providerTypes.add(provider.javaClass)
        }
        Logger.info("Init Control Manager with kits: %s", providerTypes)
    }
}
