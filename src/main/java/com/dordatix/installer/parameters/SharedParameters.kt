package com.dordatix.installer.parameters

import com.dordatix.android.wifi.WifiManagerCompat
import com.dordatix.installer.base.InstallParameter
import com.dordatix.installer.data.InstallerInfo
import com.dordatix.installer.data.LocationResult
import com.dordatix.installer.data.Wifi
import com.dordatix.workflow.parameters.AnyParameter

/**
 * Shared parameters
 */
object SharedParameters {
	// installer device informations
	@JvmField val installerInfo = InstallParameter<InstallerInfo>(name = "InstallerInfo", isGlobal = false)
	@JvmField val availableWifis = InstallParameter<List<Wifi>>(name = "AvailableWifis", isGlobal = false)
	@JvmField val wifiManagerCompat = InstallParameter<WifiManagerCompat>(name = "WifiManagerCompat", isGlobal = false)
	/**
	 * Nullable, so the parameter can be set while no network is selected.
	 */
	@JvmField val selectedWifi = InstallParameter<Wifi?>(name = "SelectedWifi", isGlobal = false)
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
	@JvmField val deviceMacAddress = AnyParameter<String?>("DeviceMacAddress")
	@JvmField val deviceDiscriminator = AnyParameter<String>("DeviceDiscriminator")
	/** Firmware version the device is emitting */
	@JvmField val netcomDeviceFirmwareVersion = AnyParameter<Long>("Netcom_DeviceFirmwareVersion")
    /** Hardware version the device is emitting */
    @JvmField val netcomDeviceHardwareVersion = AnyParameter<Int>("Netcom_DeviceHardwareVersion")
    /** Bootloader version the device is emitting */
    @JvmField val netcomDeviceBootloaderVersion = AnyParameter<Long>("Netcom_DeviceBootloaderVersion")
	@JvmField val dordatixDeviceFirmware = AnyParameter<ByteArray?>("DordatixDeviceFirmware")
	@JvmField val netcomDeviceSecret = AnyParameter<String>("NetcomDeviceSecret")
	@JvmField val deviceLoginProtocolVersion = InstallParameter<Int?>(name = "DeviceLoginProtocolVersion", isGlobal = false)
	@JvmField val dordatixDeviceGivenName = AnyParameter<String?>("DordatixDeviceGivenName")
	@JvmField val locationResult = AnyParameter<LocationResult?>("LocationResult")

	/**
	 * Only these two entries are explicitly declared with isGlobal = true.
	 */
	@JvmField val ieTimeZone = AnyParameter<String>("IE_TIME_ZONE", true)
	@JvmField val ieCountryInfo = AnyParameter<String>("IE_COUNTRY_INFO", true)
    @JvmField val debugTelephoneVersionSdkInt = AnyParameter<Int>("DEBUG_TELEPHONE_VERSION_SDK_INT")

	// Device parameters
	@JvmField val deviceSupportEmbeddedReset = AnyParameter<Boolean>("DEVICE_SUPPORT_EMBEDDED_RESET")
    @JvmField val deviceShouldUnlockNetwork = AnyParameter<Boolean>("DEVICE_SHOULD_UNLOCK_NETWORK")

	// Flow parameters
	@JvmField val isPoeInstallation = InstallParameter<Boolean>(name = "isPoeInstallation")

	// Netcom link and scan values
	@JvmField val linkId = AnyParameter<Long>("LinkId", false)
	@JvmField val channel = AnyParameter<Int>("Channel", false)
	@JvmField val timestamp = AnyParameter<Long>("Timestamp", false)
	@JvmField val durationMs = AnyParameter<Int>("DurationMs", false)
	@JvmField val analyticsLongValue = AnyParameter<Long>("AnalyticsLongValue", false)
	@JvmField val analyticsIntegerValue = AnyParameter<Int>("AnalyticsIntegerValue", false)
	/**
	 * The service name a WAC run ends with, the BSSID of the accessory's access point: the device
	 * MAC address the install's netcom search then filters on (the install declares the WAC block
	 * gives deviceMacAddress), so one parameter.
	 */
	@JvmField val serviceName = deviceMacAddress
	@JvmField val deviceNamePattern = AnyParameter<String>("DeviceNamePattern", false)
	@JvmField val place = AnyParameter<Any>("Place", false)
}
