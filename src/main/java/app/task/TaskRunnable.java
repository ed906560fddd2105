/*
 * Runs one of four deferred actions chosen by kind, each casting target to the type its branch
 * needs and using value as its flag. Kind 0 checks whether the current or first known Wi-Fi can be
 * used and reports the outcome to the AskValidWifi callback. Kinds 1 and 2 hand value, with an
 * AmbientLightManager or CameraInstance target, to PrivateMembersKt.callPrivate. Any other kind
 * shows or hides the ConductorManager toolbar's navigation icon.
 */
package app.task;

import app.bridge.PrivateMembersKt;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.util.Pair;

import com.google.zxing.client.android.AmbientLightManager;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.dordatix.android.wifi.WifiUtils;
import com.dordatix.installer.android.block.wifi.AskValidWifi;
import com.dordatix.installer.android.conductor.ConductorManager;
import com.dordatix.logger.Logger;

import java.util.List;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; it must match the runtime type of target, otherwise the cast in
     * run throws ClassCastException.
     */
    public final int kind;
    public final boolean value;
    public final Object target;

    public TaskRunnable(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind at 3, which run handles in its default branch.
     */
    public TaskRunnable(boolean value, ConductorManager conductorManager) {
        this.kind = 3;
        this.value = value;
        this.target = conductorManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AskValidWifi askValidWifi = (AskValidWifi) this.target;
                // Cleared first so that every path ending in a failure callback leaves validWifi
                // null; it is set again only on success.
                askValidWifi.validWifi = null;
                if (!this.value) {
                    Logger.error("AskValidWifi : !wifiEnabled");
                    askValidWifi.callback.onNoValidWifi();
                } else {
                    WifiInfo info = askValidWifi.wifiHelper.getCurrentWifiInfo();
                    // Fall back on the first known Wi-Fi when there is no current one
                    if (info == null && askValidWifi.wifiHelper.getWifiInfoPairs().size() > 0) {
                        info = (WifiInfo) ((Pair) askValidWifi.wifiHelper.getWifiInfoPairs().get(0)).second;
                    }
                    if (info != null) {
                        List<ScanResult> scanResults = askValidWifi.wifiHelper.getScanResults();
                        String ssid = info.getSSID();
                        // Only the first scan result whose normalized SSID matches is checked; if
                        // none matches, the loop ends and the network is still accepted below.
                        for (ScanResult result : scanResults) {
                            if (!WifiUtils.normalizeSsid(ssid).equals(WifiUtils.normalizeSsid(result.SSID))) {
                                continue;
                            }
                            // EAP networks are rejected even when isSecuritySupported accepts
                            // them, and the early return keeps validWifi null.
                            if (!WifiUtils.isSecuritySupported(result) || result.capabilities.contains("EAP")) {
                                Logger.error("AskValidWifi : !isSecuritySupported(currentWifi)");
                                askValidWifi.callback.onUnsupportedSecurity(info.getSSID());
                                return;
                            }
                            break;
                        }
                        askValidWifi.validWifi = info;
                        Logger.info("AskValidWifi : Valid Wi-Fi found !");
                        Logger.debug("AskValidWifi : Valid Wi-Fi: " + info.getSSID());
                        askValidWifi.callback.onValidWifi(info.getSSID());
                        return;
                    }
                    Logger.error("AskValidWifi : currentWifi == null");
                    askValidWifi.callback.onNoValidWifi();
                }
                return;
            }
            case 1:
                PrivateMembersKt.callPrivate(AmbientLightManager.class, (AmbientLightManager) this.target, "lambda$setTorch$0", this.value);
                return;
            case 2:
                PrivateMembersKt.callPrivate(CameraInstance.class, (CameraInstance) this.target, "lambda$setTorch$0", this.value);
                return;
            default:
                boolean z = this.value;
                ConductorManager conductorManager = (ConductorManager) this.target;
                // True restores the manager's own navigation icon; false removes the icon by
                // setting null.
                if (z) {
                    conductorManager.getToolbar().setNavigationIcon(conductorManager.getNavigationIcon());
                    return;
                } else {
                    conductorManager.getToolbar().setNavigationIcon(null);
                    return;
                }
        }
    }
}
