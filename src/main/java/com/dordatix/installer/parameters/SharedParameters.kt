package com.dordatix.installer.parameters

import com.dordatix.installer.base.InstallParameter
import com.dordatix.workflow.parameters.AnyParameter

/**
 * Shared parameters
 */
object SharedParameters {
	// installer device informations
	@JvmField val installerInfo = InstallParameter<InstallerInfo>(name = "InstallerInfo", isGlobal = false)
	@JvmField val availableWifis = InstallParameter<List<WifiInfo>>(name = "AvailableWifis", isGlobal = false)
	@JvmField val wifiManagerCompat = InstallParameter<WifiManagerCompat>(name = "WifiManagerCompat", isGlobal = false)
	/**
	 * Nullable, so the parameter can be set while no network is selected.
	 */
	@JvmField val selectedWifi = InstallParameter<WifiInfo?>(name = "SelectedWifi", isGlobal = false)
	@JvmField val deviceSupport5GhzWifiNetwork = InstallParameter<Boolean>(name = "DeviceSupport5GhzWifiNetwork", isGlobal = false)
	@JvmField val ssidToProbe = InstallParameter<String>(name = "SsidToProbe", isGlobal = false)
	/**
	 * From here on, parameters without an isGlobal argument take the constructor's default.
	 */
	@JvmField val wifiPassword = InstallParameter<String>(name = "WifiPassword")
	@JvmField val networkStaticConfiguration = InstallParameter<Map<String, String>>(name = "NetworkStaticConfiguration")
	/**
	 * Declared nullable, yet IsDeviceNamed and IsDeviceAlreadyInRoom read it as required and cast
	 * it to String.
	 */
	@JvmField val deviceMacAddress = AnyParameter<String?>(name = "DeviceMacAddress")
	@JvmField val deviceDiscriminator = AnyParameter<String>(name = "DeviceDiscriminator")
	/** Firmware version the device is emitting */
	@JvmField val netcomDeviceFirmwareVersion = AnyParameter<String>(name = "Netcom_DeviceFirmwareVersion")
    /** Hardware version the device is emitting */
    @JvmField val netcomDeviceHardwareVersion = AnyParameter<String>(name = "Netcom_DeviceHardwareVersion")
    /** Bootloader version the device is emitting */
    @JvmField val netcomDeviceBootloaderVersion = AnyParameter<String>(name = "Netcom_DeviceBootloaderVersion")
	@JvmField val dordatixDeviceFirmware = AnyParameter<String?>(name = "DordatixDeviceFirmware")
	@JvmField val netcomDeviceSecret = AnyParameter<String>(name = "NetcomDeviceSecret")
	@JvmField val deviceLoginProtocolVersion = InstallParameter<String?>(name = "DeviceLoginProtocolVersion", isGlobal = false)
	@JvmField val dordatixDeviceGivenName = AnyParameter<String?>(name = "DordatixDeviceGivenName")
	@JvmField val locationResult = AnyParameter<LocationResult?>(name = "LocationResult")

	/**
	 * Only these two entries are explicitly declared with isGlobal = true.
	 */
	@JvmField val ieTimeZone = AnyParameter<String>(name = "IE_TIME_ZONE", isGlobal = true)
	@JvmField val ieCountryInfo = AnyParameter<String>(name = "IE_COUNTRY_INFO", isGlobal = true)
    @JvmField val debugTelephoneVersionSdkInt = AnyParameter<Int>(name = "DEBUG_TELEPHONE_VERSION_SDK_INT")

	// Device parameters
	@JvmField val deviceSupportEmbeddedReset = AnyParameter<Boolean>(name = "DEVICE_SUPPORT_EMBEDDED_RESET")
    @JvmField val deviceShouldUnlockNetwork = AnyParameter<Boolean>(name = "DEVICE_SHOULD_UNLOCK_NETWORK")

	// Flow parameters
	@JvmField val isPoeInstallation = InstallParameter<Boolean>(name = "isPoeInstallation")
}
