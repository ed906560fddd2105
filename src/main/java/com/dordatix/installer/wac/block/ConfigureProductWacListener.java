package com.dordatix.installer.wac.block;

import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.wac.WacInstallStep;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.logger.Logger;
import com.dordatix.wacmanager.WacError;
import com.dordatix.wacmanager.WacListener;

import java.net.InetAddress;
import java.util.Objects;

/**
 * Maps WAC manager callbacks to block exits. Every path that finishes the block stops the manager
 * first.
 */
class ConfigureProductWacListener extends WacListener {
    public final ConfigureProductWithWac block;

    public ConfigureProductWacListener(final ConfigureProductWithWac block) {
        this.block = block;
    }

    @Override
    public void onError(final WacError wacError) {
        // Code 35 goes to the write-settings branch and 37 to the DHCP branch. Neither sets
        // block.state or WAC_ERROR, so a later cancel still sees PROCESSING. Every other code is a
        // generic ERROR.
        if (35 == wacError.code) {
            this.block.stopWac();
            this.block.finish(ConfigureProductWithWac.State.MUST_ENABLE_WRITE_SETTINGS);
        }
        else if (37 == wacError.code) {
            this.block.stopWac();
            this.block.finish(ConfigureProductWithWac.State.DHCP_DISABLED_ON_NETWORK);
        }
        else {
            final ConfigureProductWithWac.State errorState = ConfigureProductWithWac.State.ERROR;
            // Set before finishing so a later cancel from the view sees that the run ended in
            // error.
            this.block.state = errorState;
            Logger.log("Error : " + wacError.message);
            this.block.stopWac();
            // Set before finish so the ERROR exit carries the WAC_ERROR output.
            this.block.setParameter(WacParameters.WAC_ERROR, wacError);
            this.block.finish(errorState);
        }
    }

    @Override
    public void onStep(final int step) {
        WacInstallStep wacInstallStep;
        // Raw manager step codes map to display steps, and not in the same order. For example, raw
        // 7 becomes step 6 and raw 8 becomes step 7. Any unlisted code, such as 1, 6 or 10, shows
        // as step 0 "UNKNOWN".
        switch (step) {
            case 0: {
                wacInstallStep = new WacInstallStep(1, "WAC_INITIALIZE");
                break;
            }
            case 3: {
                wacInstallStep = new WacInstallStep(3, "WAC_CONNECTING_TO_DEVICE_AP");
                break;
            }
            case 4: {
                wacInstallStep = new WacInstallStep(4, "WAC_FIND_BONJOUR_SERVICE");
                break;
            }
            case 7: {
                wacInstallStep = new WacInstallStep(6, "WAC_CONFIGURING_PRODUCT");
                break;
            }
            case 9: {
                wacInstallStep = new WacInstallStep(8, "WAC_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI");
                break;
            }
            case 16: {
                wacInstallStep = new WacInstallStep(9, "WAC_STOPPING_PRODUCT_CONFIGURATION_PROCESS");
                break;
            }
            case 17: {
                wacInstallStep = new WacInstallStep(10, "WAC_REQUESTED_WIFI_ENABLED_ON_PRODUCT");
                break;
            }
            case 2: {
                wacInstallStep = new WacInstallStep(2, "WAC_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE");
                break;
            }
            case 8: {
                wacInstallStep = new WacInstallStep(7, "WAC_RECONNECTING_TO_REQUESTED_WIFI");
                break;
            }
            case 5: {
                wacInstallStep = new WacInstallStep(5, "WAC_SETTING_UP_PRODUCT");
                break;
            }
            default: {
                wacInstallStep = new WacInstallStep(0, "UNKNOWN");
                break;
            }
        }
        this.block.blockViewManager.runOnMainThread(new PelbeRioStepRunnable(this, wacInstallStep));
        wacInstallStep.toString();
    }

    @Override
    public void onSuccess(final InetAddress inetAddress, final String serviceName) {
        this.block.stopWac();
        // state and SERVICE_NAME are both set before finish, so the SUCCESS exit carries the
        // service name and a later cancel finishes with SUCCESS.
        this.block.state = ConfigureProductWithWac.State.SUCCESS;
        Objects.toString(inetAddress);
        this.block.setParameter(SharedParameters.serviceName, serviceName);
        // The accessory's id (its access point's BSSID) is the MAC address the netcom search looks for.
        this.block.setParameter(SharedParameters.deviceMacAddress, serviceName);
        this.block.finish(ConfigureProductWithWac.State.SUCCESS);
    }
}
