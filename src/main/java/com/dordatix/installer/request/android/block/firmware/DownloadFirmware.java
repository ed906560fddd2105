/*
 * Fetches the firmware image from the URL that an earlier block stored in FIRMWARE_URL and passes
 * the bytes to later blocks through the shared firmware parameter. The request is asynchronous, so
 * execute only starts it. The listener then either finishes the block with done(), or stores error
 * 23 and raises a PelbeRioException to interrupt the workflow.
 */
package com.dordatix.installer.request.android.block.firmware;

import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.PelbeRioException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.io.IOException;
import java.util.HashMap;

/**
 * Block to download firmware
 */
public class DownloadFirmware extends Block {

	/**
	 * Filled from FIRMWARE_URL at the start of execute, so it stays null until the block has run.
	 */
	public String firmwareUrl;
	
	@Override
	public final void execute() {

		// get firmware info
		this.firmwareUrl = getRequiredParameter(RequestParameters.FIRMWARE_URL);
		Logger.info("FIRMWARE URL " + firmwareUrl);

		// Create HttpClient

        HttpClient.Builder builder = HttpClientImpl.createBuilder();
        builder.enableDebug();
        HttpClientImpl client = builder.build();


        // Create listener
        HttpClientListener listener = new HttpClientListener() {

			@Override
			public void onSuccess(int httpCode, HashMap headers, byte[] result) {

				Logger.debug("DordatixDeviceFirmware bypassing checksum verification");

				// set firmware data
                setParameter(SharedParameters.dordatixDeviceFirmware, result);

                // -----------------------
                // Download complete
				done();
				
			}

			@Override
			public boolean onFailure(int httpCode, HashMap headers, byte[] result, IOException exception,
					boolean shouldRetry) {
				Logger.error("Error while downloading the firmware [" + httpCode + "] " + exception);
				// The error is stored before raising, so it is already in place when the exception
				// interrupts the workflow.
				setParameter(ShowPelbeRioError.errorParameter, new RequestInstallError(23, "Could not download the firmware"));
				context.raise(new PelbeRioException());
				return true;
			}

		};

		// Send request
		client.sendRequestWithoutBody(firmwareUrl, listener);
	}

}
