package com.dordatix.installer.android.parameters;

import com.dordatix.installer.base.InstallParameter;

/**
 * Shared parameter keys for workflow blocks. Every key except missingAndroidPermission and
 * deviceModuleType passes false as a second constructor argument, so a new key should follow
 * whichever group it belongs to.
 */
public final class InstallerParameters {

    public static final InstallParameter missingAndroidPermission =
            new InstallParameter<>("MissingAndroidPermission");

    /**
     * LocationTracker to be used by the workflow blocks
     */
    public static final InstallParameter locationTracker =
            new InstallParameter<>("LocationTracker", false);

    /**
     * Application wide context that can be used by workflow blocks
     */
    public static final InstallParameter applicationContext =
            new InstallParameter<>("ApplicationContext", false);

    /**
     * Activity that can be used by workflow blocks
     */
    public static final InstallParameter activity =
            new InstallParameter<>("Activity", false);

    /**
     * Runtime config
     */
    public static final InstallParameter runtimeConfig =
            new InstallParameter<>("RuntimeConfig", false);

    /**
     * List of listener
     */
    public static final InstallParameter onActivityListeners =
            new InstallParameter<>("OnActivityListeners", false);

    /**
     * Device module type
     */
    public static final InstallParameter deviceModuleType =
            new InstallParameter<>("DeviceModuleType");
}
