package com.dordatix.zallevex.install.hardware;

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi;
import com.dordatix.installer.base.InstallParameter;

/**
 * Keys for values the install activity puts into the workflow parameters.
 */
public final class HardwareInstallParameters {
    public static final InstallParameter<ZalleVexStationApi> zalleVexApi = new InstallParameter<>("ZalleVexApi", false);
    public static final InstallParameter<Boolean> netcomUseCache = new InstallParameter<>("NetcomUseCache", true);
    /** Set when the workflow only changes the Wi-Fi of an installed station. */
    public static final InstallParameter<Boolean> WIFI_CONFIGURATION = new InstallParameter<>("WifiConfiguration", true);
}
