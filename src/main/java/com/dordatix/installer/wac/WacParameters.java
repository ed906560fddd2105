package com.dordatix.installer.wac;

import com.dordatix.installer.base.InstallParameter;

/**
 * Parameter keys of the WAC (Wi-Fi accessory configuration) blocks.
 */
public final class WacParameters {

    /**
     * WacManager that runs the configuration
     */
    public static final InstallParameter WAC_MANAGER =
            new InstallParameter<>("WacManager", false);

    /**
     * WirelessAccessoryUnconfigured describing the accessory to look for
     */
    public static final InstallParameter UNCONFIGURED_ACCESSORY =
            new InstallParameter<>("UnconfiguredAccessory", false);

    /**
     * WacError of the last WAC run
     */
    public static final InstallParameter WAC_ERROR =
            new InstallParameter<>("WacError", false);

    /**
     * Map of WAC error code to the number of times it occurred, set by InitWacErrorCount
     */
    public static final InstallParameter WAC_RETRY_COUNT =
            new InstallParameter<>("WacRetryCount", false);

    /**
     * Number of connection errors so far
     */
    public static final InstallParameter WAC_ERROR_COUNT =
            new InstallParameter<>("WacErrorCount");

    /**
     * Timeout of the WAC run, in seconds
     */
    public static final InstallParameter TIMEOUT =
            new InstallParameter<>("WacTimeout");
}
