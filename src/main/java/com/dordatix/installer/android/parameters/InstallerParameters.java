package com.dordatix.installer.android.parameters;

import android.app.Activity;
import android.content.Context;

import com.dordatix.base.model.module.ModuleType;
import com.dordatix.installer.android.block.location.tracker.LocationTracker;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.base.InstallParameter;
import com.dordatix.runtimeconfig.RuntimeConfig;

import java.util.List;

/**
 * Shared parameter keys for workflow blocks. Every key except missingAndroidPermission and
 * deviceModuleType passes false as a second constructor argument, so a new key should follow
 * whichever group it belongs to.
 */
public final class InstallerParameters {

    public static final InstallParameter<PermissionRequest> missingAndroidPermission =
            new InstallParameter<>("MissingAndroidPermission");

    /**
     * LocationTracker to be used by the workflow blocks
     */
    public static final InstallParameter<LocationTracker> locationTracker =
            new InstallParameter<>("LocationTracker", false);

    /**
     * Application wide context that can be used by workflow blocks
     */
    public static final InstallParameter<Context> applicationContext =
            new InstallParameter<>("ApplicationContext", false);

    /**
     * Activity that can be used by workflow blocks
     */
    public static final InstallParameter<Activity> activity =
            new InstallParameter<>("Activity", false);

    /**
     * Runtime config
     */
    public static final InstallParameter<RuntimeConfig> runtimeConfig =
            new InstallParameter<>("RuntimeConfig", false);

    /**
     * List of listener
     */
    public static final InstallParameter<List<OnActivityListener>> onActivityListeners =
            new InstallParameter<>("OnActivityListeners", false);

    /**
     * Device module type
     */
    public static final InstallParameter<ModuleType> deviceModuleType =
            new InstallParameter<>("DeviceModuleType");
}
