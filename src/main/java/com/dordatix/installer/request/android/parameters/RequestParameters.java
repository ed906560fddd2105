package com.dordatix.installer.request.android.parameters;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.utils.DefaultNameManager;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.base.peltavan.notifier.ModuleNotifier;
import com.dordatix.base.peltavan.notifier.RoomNotifier;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.base.InstallParameter;

/**
 * Parameter keys of the request blocks (cloud API calls of an install). Clients, dispatchers,
 * notifiers and managers pass false (shared by every snapshot); plain values take the default.
 */
public final class RequestParameters {

    /**
     * Dispatcher through which the request blocks send their API calls
     */
    public static final InstallParameter GLOBAL_DISPATCHER =
            new InstallParameter<>("GlobalDispatcher", false);

    /**
     * Client of the device API
     */
    public static final InstallParameter<DeviceClient> DEVICE_CLIENT_API =
            new InstallParameter<>("DeviceClientApi", false);

    /**
     * Client of the management API
     */
    public static final InstallParameter MGT_CLIENT =
            new InstallParameter<>("MgtClient", false);

    public static final InstallParameter<HomeNotifier> HOME_NOTIFIER =
            new InstallParameter<>("HomeNotifier", false);

    public static final InstallParameter<ModuleNotifier> MODULE_NOTIFIER =
            new InstallParameter<>("ModuleNotifier", false);

    public static final InstallParameter<RoomNotifier> ROOM_NOTIFIER =
            new InstallParameter<>("RoomNotifier", false);

    public static final InstallParameter<RoomFilterManager> ROOM_FILTER_MANAGER =
            new InstallParameter<>("RoomFilterManager", false);

    public static final InstallParameter<FormattedErrorManager> FORMATTED_ERROR_MANAGER =
            new InstallParameter<>("FormattedErrorManager", false);

    public static final InstallParameter<DefaultNameManager> DEFAULT_NAME_MANAGER =
            new InstallParameter<>("DefaultNameManager", false);

    /**
     * Id of the home the device is installed in
     */
    public static final InstallParameter<String> CURRENT_HOME_ID =
            new InstallParameter<>("CurrentHomeId");

    /**
     * Token given by the device login, used to associate the device
     */
    public static final InstallParameter<String> DEVICE_API_TOKEN =
            new InstallParameter<>("DeviceApiToken");

    /**
     * Url of the firmware to download, when an update is needed
     */
    public static final InstallParameter<String> FIRMWARE_URL =
            new InstallParameter<>("FirmwareUrl");

    /**
     * Whether the user agreed to telemetry when creating the home
     */
    public static final InstallParameter<Boolean> TELEMETRY_ENABLED =
            new InstallParameter<>("TelemetryEnabled");

    /**
     * Number of install status requests made so far
     */
    public static final InstallParameter<Integer> COUNT =
            new InstallParameter<>("Count");

    /**
     * Timeout of the requests, in seconds
     */
    public static final InstallParameter<Integer> TIMEOUT =
            new InstallParameter<>("Timeout");
}
