/*
 * If-block that decides whether installation may go over Bluetooth and resolves with that answer.
 * A runtime config of TRUE or FALSE decides directly. Otherwise a listed module type whose
 * firmware meets that type's minimum gives true; failing that, Huawei devices on Android 10 or
 * newer give false and send an analytics event, and every other device gives true.
 */
package com.dordatix.installer.android.block.bluetooth.check

import android.os.Build
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.base.model.module.ModuleType
import com.dordatix.installer.android.context.InstallerRuntimeConfigContainer
import com.dordatix.installer.android.parameters.InstallerParameters
import com.dordatix.installer.parameters.SharedParameters
import com.dordatix.logger.Logger
import com.dordatix.workflow.BaseIfBlock
import com.dordatix.workflow.context.BlockContext

internal class CanInstallOverBluetooth : BaseIfBlock() {
    /**
     * Minimum firmware per module type; a type not listed never passes this check. For example,
     * ThermostatBridge needs 222 or more.
     */
    private val firmwareSupports = arrayOf(
        FirmwareSupport(ModuleType.WeatherStation, 180L),
        FirmwareSupport(ModuleType.ThermostatBridge, 222L),
        FirmwareSupport(ModuleType.ZalleVex, 50L),
    )

    override fun evaluate(context: BlockContext) {
        // Logged on every evaluation, whatever the result.
        val msg = "Manufacturer: " + Build.MANUFACTURER + ", android version: " + Build.VERSION.SDK_INT
        Logger.info(msg)
        val firmwareVersion = getParameter(SharedParameters.netcomDeviceFirmwareVersion)
        val moduleType = getParameter(InstallerParameters.deviceModuleType)
        val runtimeConfig = getParameter(InstallerParameters.runtimeConfig)
        val configValue = runtimeConfig?.get(InstallerRuntimeConfigContainer.canInstallOverBluetooth)
        // Config comes first: FALSE turns Bluetooth off even for supported firmware.
        val canInstallOverBluetooth = when (configValue) {
            InstallerRuntimeConfigContainer.CanInstallOverBluetooth.TRUE -> true
            InstallerRuntimeConfigContainer.CanInstallOverBluetooth.FALSE -> false
            else -> {
                // A null module type or firmware skips the table. Example: ZalleVex with firmware
                // 40 is below 50, so a Huawei phone on SDK 29 gets false, while firmware 50 gives
                // true on any phone.
                if (moduleType != null && firmwareVersion != null &&
                    firmwareSupports.any {
                        it.moduleType == moduleType &&
                                firmwareVersion >= it.firmwareVersionMin
                    }
                ) {
                    true
                } else if (Build.MANUFACTURER.contains("huawei", ignoreCase = true) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    // Tracked only on this branch, not when the config gives false.
                    Netatlytics.track(Event("CANT_INSTALL_OVER_BLUETOOTH", 1))
                    false
                } else {
                    true
                }
            }
        }
        resolve(canInstallOverBluetooth)
    }

    private data class FirmwareSupport(val moduleType: ModuleType, val firmwareVersionMin: Long)
}
