/*
 * Asks the device service whether newer firmware exists for the device's current firmware,
 * hardware and bootloader versions, and resolves the branch from the reply. The firmware and
 * hardware versions are required parameters, while the bootloader version is optional. A reply
 * that carries a firmware URL stores it in FIRMWARE_URL, where DownloadFirmware reads it, and
 * resolves true. An empty reply, or one without a URL, resolves false. A request error stores
 * error 31 and raises an InstallerRequestException.
 */
package com.dordatix.installer.request.android.block.firmware;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Check if the device firmware needs to be updated
 */
public class IsFirmwareUpdateNeeded extends BaseIfBlock {

	@Override
	public final void evaluate(BlockContext context) {

		// Get current firmware version
		Long deviceFirmwareVersion = getRequiredParameter(SharedParameters.netcomDeviceFirmwareVersion);
		Integer deviceHardwareVersion = getRequiredParameter(SharedParameters.netcomDeviceHardwareVersion);
		Long deviceBootloaderVersion = getParameter(SharedParameters.netcomDeviceBootloaderVersion);
		Logger.debug("deviceFirmwareVersion = " + deviceFirmwareVersion);
		Logger.debug("deviceHardwareVersion = " + deviceHardwareVersion);
		Logger.debug("deviceBootloaderVersion = " + deviceBootloaderVersion);

		// get device client
		DeviceClient deviceClient = getRequiredParameter(RequestParameters.DEVICE_CLIENT_API);

		// A missing, zero or negative bootloader version is sent as null rather than as text; for
		// example 0 gives null, while 12 gives "12".
		String deviceBootLoaderVersionString = null;
		if (deviceBootloaderVersion != null && deviceBootloaderVersion > 0) {
			deviceBootLoaderVersionString = String.valueOf(deviceBootloaderVersion);
		}

		// get firmware info
		deviceClient.getFirmwareInfo(
				String.valueOf(deviceFirmwareVersion),
				String.valueOf(deviceHardwareVersion),
				deviceBootLoaderVersionString,
				new DeviceClient.DeviceResponse() {
					@Override
					public void onSuccess(Object obj) {
						FirmwareInfo firmwareInfo = (FirmwareInfo) obj;
						// A null reply means the service offers no firmware, so the false branch
						// is taken.
						if (firmwareInfo == null) {
							Logger.debug("No update required");
							resolve(false);
						} else {
							String firmwareUrl = firmwareInfo.getFwUrl();
							Logger.info("DordatixDeviceFirmware URL : " + firmwareUrl);
							// The URL is stored only when present, so FIRMWARE_URL keeps any
							// earlier value when the reply has none, and the branch then resolves
							// false.
							if (firmwareUrl != null) {
								setParameter(RequestParameters.FIRMWARE_URL, firmwareUrl);
							}
							Logger.info("DordatixDeviceFirmware need to update : " + (firmwareInfo.getFwUrl() != null));
							resolve(firmwareUrl != null);
						}
					}

					@Override
					public boolean onError(RequestError error) {
						Logger.error("Request getFirmwareInfo error");

						setParameter(ShowPelbeRioError.errorParameter, new RequestInstallError(31, "Could not get firmware info"));
						context.raise(new InstallerRequestException());
						return true;
					}

				});

	}
}
