/*
 * Drives the phone-side setup of a product over WAC (Wireless Accessory Configuration) as a linear
 * chain of steps. advanceStep moves from the current step to the next one, reports it and starts
 * one asynchronous action: a wifi toggle or connection, a bonjour scan or an HTTP call. The
 * callback of that action calls advanceStep again, which is how the chain moves forward. Every
 * failure path calls reset first, so lastStep records where the run stopped, then builds a
 * WacError. The nested Notifier turns that error, or a step change, into an analytics event and a
 * post to the manager's handler.
 */
package com.dordatix.wacmanager;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.android.wifi.WifiMatcher;
import com.dordatix.android.wifi.WifiUtils;
import com.dordatix.crypto.AESCTR;
import com.dordatix.logger.Logger;
import com.dordatix.wacmanager.ui.ProductPickerManager;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.SocketFactory;

/* package */ class WacStateMachine {
    /** Step of a state machine that is not running. */
    public static final int DEFAULT_STEP = 0;

    // Steps of the wac process, in the order they are run
    private static final int STEP_INITIALIZED = DEFAULT_STEP; // before the wac process starts

    /**
     * Only before Android Q does this step turn wifi off. From Q on, the INITIALIZED case skips
     * past it without waiting for any callback.
     */
    private static final int STEP_DISABLING_WIFI = 1;

    /** Minimum time between the reconnection to the requested wifi and the bonjour scan on it. */
    public static final long MIN_CONNECTION_TIME_MS = TimeUnit.SECONDS.toMillis(10);

    private static final int STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE = STEP_DISABLING_WIFI + 1;

    /**
     * On Android Q and later this step can also be reached straight from INITIALIZED, when the
     * phone is already on the requested wifi.
     */
    private static final int STEP_CONNECTING_TO_DEVICE_AP = STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE + 1; // case: after a connection to the requested wifi is established

    /**
     * First bonjour scan, made on the product's own access point.
     */
    private static final int STEP_FIND_BONJOUR_SERVICE = STEP_CONNECTING_TO_DEVICE_AP + 1;

    /**
     * Setup uses one of two HTTP paths, chosen from wacVersion.
     */
    private static final int STEP_SETTING_UP_WAC_PRODUCT = STEP_FIND_BONJOUR_SERVICE + 1;
    private static final int STEP_CONFIGURING_WAC_PRODUCT = STEP_SETTING_UP_WAC_PRODUCT + 1;

    /**
     * The product access point's saved networks are removed here (before Q), then the phone
     * rejoins the requested wifi.
     */
    private static final int STEP_RECONNECTING_TO_REQUESTED_WIFI = STEP_CONFIGURING_WAC_PRODUCT + 1;

    /**
     * Second bonjour scan, made on the requested wifi once the phone has stayed connected for
     * MIN_CONNECTION_TIME_MS.
     */
    private static final int STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI = STEP_RECONNECTING_TO_REQUESTED_WIFI + 1;

    /**
     * Sends the /configured call to the product found by the second scan.
     */
    private static final int STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS = STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI + 1;

    /**
     * The numbering jumps here: this is 16, not the next value after the previous step. It is
     * reached only just before reset, so after a success lastStep reads 16 while step is back at
     * 0.
     */
    private static final int STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT = 16; // final step, the product joined the requested wifi

    /**
     * Each of these four collaborators is passed in and kept for the whole life of the machine.
     * The constructor installs its own listeners on bonjourHelper and httpClient.
     */
    public final WifiManagerCompat wifiManager;
    public final BonjourHelper bonjourHelper;
    public final WacHttpClient httpClient;
    public final ProductPickerManager productPicker;

    /**
     * Posts the delayed second bonjour scan on the main looper when the phone has not yet been
     * connected long enough.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When null, Notifier drops every step change, error and success without logging or tracking
     * them.
     */
    public ManagerCallback managerCallback;

    public WacConfiguration configuration;
    /**
     * Step the machine is in now. reset sets it back to DEFAULT_STEP after copying it into
     * lastStep.
     */
    public int step = STEP_INITIALIZED;
    /**
     * Holds the step that was current at the last reset. Error reports use it as the failed step,
     * because reset runs before they read any state.
     */
    public int lastStep;
    /**
     * Product address captured when setup starts. onConfiguredResponse compares it with
     * configuredAddress, and reset clears it.
     */
    public InetSocketAddress setupAddress;
    /**
     * Product address captured before the /configured call, once the product has been found on the
     * requested wifi.
     */
    public InetSocketAddress configuredAddress;
    /**
     * -1 means no reconnection has started yet. Otherwise it holds the wall-clock time at which
     * the reconnection was requested.
     */
    public long connectTime = -1;
    /**
     * Selects the setup path: "/auth-setup" for the config service type, "/and-auth-setup" for the
     * HAP type.
     */
    public String wacVersion;
    public String serviceName;
    /**
     * Read as the current product address at setup, at configure, at configured and in the success
     * report. reset does not clear it, so it is still set after the final reset.
     */
    public InetSocketAddress productAddress;
    public String deviceName;
    /**
     * When set, a new HttpClient built on it replaces the client's httpClient before the setup
     * call and before the /configured call.
     */
    public SocketFactory socketFactory;

    /**
     * Takes this machine so it can read managerCallback each time it reports.
     */
    public final Notifier notifier = new Notifier(this);

    /** Where the HTTP callbacks and the manager report errors: the notifier. */
    public final StateMachineErrorHandler errorHandler = notifier;

    // region -- wifi manager callback bundle instances
    public final WifiManagerCompat.WifiEnablingListener wifiEnablingListener = new WifiManagerCompat.WifiEnablingListener() {
                // Success advances the step whatever the enabled flag says. Failure goes through
                // reportError, which maps the reason using the step that was current.
                @Override
                public void onEnableFailed(final int reason) {
                    reportError(WacStateMachine.this, reason);
                }

                @Override
                public void onEnableSucceeded(boolean enabled) {
                    advanceStep();
                }
            };

    /**
     * Shared by all three connection requests: to the requested wifi, to the product access point
     * (Q and later), and the reconnection. onConnected advances whichever of those steps is
     * current.
     */
    public final WifiManagerCompat.WifiConnectionListener wifiConnectionListener = new WifiManagerCompat.WifiConnectionListener() {
                @Override
                public void onConnected() {
                    advanceStep();
                }

                @Override
                public void onConnectFailed(final int reason) {
                    reportError(WacStateMachine.this, reason);
                }
            };
    // endregion

    public WacStateMachine(final WifiManagerCompat wifiManager,
                    final BonjourHelper bonjourHelper,
                    final WacHttpClient httpClient,
                    final ProductPickerManager productPicker) {
        // Only stores the collaborators and installs listeners. No step starts until advanceStep
        // is called.
        this.productPicker = productPicker;

        this.wifiManager = wifiManager;
        this.bonjourHelper = bonjourHelper;
        this.httpClient = httpClient;

        // region -- Init bonjourHelper & httpClient
        bonjourHelper.listener = new WacStateMachineListener(this);

        // Overrides only the /configured failure. The other HTTP outcomes are handled by
        // StateMachineHttpListener.
        httpClient.listener = new StateMachineHttpListener(this) {
                @Override
                public void onConfiguredResponse(boolean fallbackCauseNoDhcp) {
                    // Must run before reset, because reset nulls both configuredAddress and
                    // setupAddress.
                    final boolean hadSameIpAsWac = configuredAddress.equals(setupAddress);
                    reset();

                    // The same-IP check runs last, so it overrides the no-DHCP reason while its
                    // text is appended. With both true, the result is reason 39 and "Wac http call
                    // / configure failed. No DHCP suspected Bonjour Cache Error suspected - same
                    // IP on domestic than AP".
                    int reason = 33; // REASON_WAC_HTTP_CONFIGURED_CALL_FAILED
                    String message = "Wac http call / configure failed.";
                    if (fallbackCauseNoDhcp) {
                        reason = 34; // REASON_WAC_HTTP_CONFIGURED_CALL_FAILED_NO_DHCP
                        message = "Wac http call / configure failed. No DHCP suspected";
                    }
                    if (hadSameIpAsWac) {
                        reason = 39; // REASON_WAC_HTTP_CONFIGURED_ABORTED_SAME_IP_AS_CONFIGURE
                        message += " Bonjour Cache Error suspected - same IP on domestic than AP";
                    }

                    // Error code 5 matches the setup and configure group in reportError. lastStep
                    // is the step that was current before reset.
                    notifier.notifyError(new WacError(5, reason, message, lastStep, configuration));
                }
            };
        // endregion
    }

    /**
     * Maps a wifi failure to a WacError in two parts: the failed step (lastStep) gives the error
     * code and the wifi reason gives the WAC reason. For example, reason 13 while reconnecting
     * gives error code 1, WAC reason 16 and "Authentication failed for the requested network.".
     */
    public static void reportError(final WacStateMachine wac, int reason) {
        // Runs first, so that lastStep holds the step that failed and step is already back at 0
        // when the switch below reads it.
        wac.reset();
        final Notifier wacNotifier = wac.notifier;
        final int failedStep = wac.lastStep;

        // error code depends on the step that failed
        final int errorCode;
        switch (failedStep) {
        case STEP_INITIALIZED:
        case STEP_DISABLING_WIFI:
            errorCode = 0;
            break;
        case STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE:
        case STEP_RECONNECTING_TO_REQUESTED_WIFI:
            errorCode = 1;
            break;
        case STEP_CONNECTING_TO_DEVICE_AP:
            errorCode = 3;
            break;
        case STEP_FIND_BONJOUR_SERVICE:
        case STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI:
            errorCode = 4;
            break;
        case STEP_SETTING_UP_WAC_PRODUCT:
        case STEP_CONFIGURING_WAC_PRODUCT:
        case STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS:
            errorCode = 5;
            break;
        default:
            // Reached for lastStep 16 or any unlisted value. reset has already run by then, and no
            // error is sent to the notifier.
            throw new IllegalStateException("Error not handled at step : " + wac.step + " errorCode : " + reason);
        }

        final int wacError;
        switch (reason) {
        case 1:
        case 2:
        case 3:
            // REASON_WIFI_CANT_BE_TURNED_OFF or REASON_WIFI_CANT_BE_TURNED_ON
            wacError = failedStep == STEP_DISABLING_WIFI ? 38 : 5;
            break;
        case 4:
        case 6:
        case 7:
            wacError = 6; // REASON_WIFI_CANT_BE_SCANNED
            break;
        case 5:
            wacError = 3; // REASON_MISSING_ACCESS_FINE_LOCATION_PERMISSION
            break;
        case 10:
        case 15:
            wacError = 8; // REASON_WIFI_CANT_BE_ENABLED
            break;
        case 11:
        case 12:
            wacError = 7; // REASON_WIFI_CANT_BE_ADDED
            break;
        case 13:
            wacError = 16; // REASON_AUTHENTICATION_FAILED
            break;
        case 14:
            wacError = 18; // REASON_OBTAINING_IP_FAILED
            break;
        // Reasons 8, 9 and any unlisted value map to 0, which Notifier reports as REASON_UNKNOWN.
        default:
            wacError = 0;
            break;
        }

        final String message;
        switch (reason) {
        case 1:
            message = "Fail to enable wifi, refused by the OS";
            break;
        case 2:
            message = "Fail to enable wifi due to opposite state requested at the same time";
            break;
        case 3:
            message = "Fail to enable wifi, timeout reached";
            break;
        case 4:
            message = "Wifi Scan can't be started on the current device.";
            break;
        case 5:
            message = "ACCESS_FINE_LOCATION permission required to perform a WiFi scan.";
            break;
        case 6:
            message = "Can't start scan due to location service disabled.";
            break;
        case 7:
            message = "Can't start scan: timeout reached";
            break;
        case 8:
            message = "Can't connect to the requested wifi, another connection requested with different SSID";
            break;
        case 9:
            message = "Can't connect to the requested wifi, another connection requested with different password";
            break;
        case 10:
            message = "Can't connect to the requested wifi, fail to enable network";
            break;
        case 11:
            message = "Can't connect to the requested wifi, fail to create wifi configuration";
            break;
        case 12:
            message = "Can't connect to the requested wifi, fail to add the wifi configuration";
            break;
        case 13:
            message = "Authentication failed for the requested network.";
            break;
        case 14:
            message = "Obtaining IP failed for the requested network.";
            break;
        case 15:
            message = "Can't connect to the requested wifi, fail to enable network, timeout reached";
            break;
        // An unlisted reason keeps its number in the text, for example "Unknown error 42".
        default:
            message = "Unknown error " + reason;
            break;
        }
        wacNotifier.notifyError(new WacError(
                errorCode,
                wacError,
                message,
                wac.lastStep,
                wac.configuration
        ));
    }

    /**
     * Stops the wifi and bonjour work in progress, then records the current step as lastStep.
     * productAddress, serviceName, wacVersion and deviceName are left as they are.
     */
    public final void reset() {
        wifiManager.reset();
        bonjourHelper.reset();

        lastStep = step;
        step = DEFAULT_STEP;

        setupAddress = null;
        configuredAddress = null;
        connectTime = -1;
    }

    /**
     * Each call runs exactly one transition: it sets the next step, reports it, and starts the
     * action whose callback will call this method again. On a step with no case it throws
     * IllegalArgumentException.
     */
    public final void advanceStep() {
        final Notifier wacNotifier = notifier;

        final BonjourHelper helper = bonjourHelper;
        final WacHttpClient client = httpClient;
        final WifiManagerCompat wacWifiManager = wifiManager;
        switch (step) {
        case STEP_INITIALIZED: {
            Logger.debug("Step : changed to STEP_DISABLING_WIFI ");

            step = STEP_DISABLING_WIFI;
            wacNotifier.notifyStepChanged(STEP_DISABLING_WIFI);

            final WifiInfo wifiInfo = wacWifiManager.getWifiInfo();
            // Before Android Q wifi is turned off and wifiEnablingListener resumes the chain. From
            // Q on the method recurses right away, without disabling wifi.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                wacWifiManager.setWifiEnabled(false/*enable*/, wifiEnablingListener);
            } else {
                if (wifiInfo != null
                        && WifiUtils.stripQuotes(wifiInfo.getSSID()).equals(this.configuration.targetWifiSSID)) {
                    // already on the requested wifi: go straight to the connection to the product access point
                    step = STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE;
                    // Jumps over the wifi connection because the phone is already on the target
                    // SSID. For this jump no step change is reported for
                    // ENABLING_REQUESTED_WIFI_ON_SMARTPHONE.
                    advanceStep();
                    return;
                }
                // step is now DISABLING_WIFI, so this call continues straight into the connection
                // to the requested wifi.
                advanceStep();
            }
            break;
        }
        case STEP_DISABLING_WIFI: {
            Logger.debug("Step : changed to STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE ");

            step = STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE;
            wacNotifier.notifyStepChanged(STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE);

            final WifiMatcher.Builder builder = new WifiMatcher.Builder(configuration.targetWifiSSID);
            builder.password = configuration.targetWifiPWD;
            // When this connection succeeds, wifiConnectionListener calls advanceStep, which
            // starts the connection to the product access point.
            wacWifiManager.connectAfterEnable(builder.build(), wifiConnectionListener);
            break;
        }
        case STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE: {
            Logger.debug("Step : changed to STEP_CONNECTING_TO_DEVICE_AP ");

            step = STEP_CONNECTING_TO_DEVICE_AP;
            wacNotifier.notifyStepChanged(STEP_CONNECTING_TO_DEVICE_AP);

            // Before Q the user picks the product access point through productPicker. From Q on
            // the phone connects to any network matching the regex, BSSID prefix and mask.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                productPicker.startPicker(configuration, new ScanResultHandler(this));
            } else {
                final WifiMatcher.Builder builder = new WifiMatcher.Builder(configuration.productAccessPointRegex);
                builder.bssid = configuration.productAccessPointBSSIDPrefix;
                builder.security = configuration.productAccessPointBSSIDMask;
                wacWifiManager.connectAfterEnable(builder.build(), wifiConnectionListener);

            }

            break;
        }
        case STEP_CONNECTING_TO_DEVICE_AP: {
            Logger.debug("Step : changed to STEP_FIND_BONJOUR_SERVICE ");

            step = STEP_FIND_BONJOUR_SERVICE;
            wacNotifier.notifyStepChanged(STEP_FIND_BONJOUR_SERVICE);

            // Scans with the WAC prefix and the access point regex. The second scan uses the
            // product name, the service name and the target SSID instead.
            helper.startScan(configuration.wacPrefix, null, null, configuration.productAccessPointRegex);
            break;
        }
        case STEP_FIND_BONJOUR_SERVICE: {
            Logger.debug("Step : changed to STEP_SETTING_UP_WAC_PRODUCT ");

            step = STEP_SETTING_UP_WAC_PRODUCT;
            wacNotifier.notifyStepChanged(STEP_SETTING_UP_WAC_PRODUCT);

            // Snapshot compared later with configuredAddress.
            setupAddress = productAddress;
            if (socketFactory != null) {
                // route the http calls through the given socket factory
                final HttpClient.Builder clientBuilder = new HttpClient.Builder();
                clientBuilder.socketFactory = socketFactory;
                client.httpClient = new HttpClient(socketFactory);
            }

            // Any other wacVersion throws IllegalStateException before any HTTP call is made.
            if (helper.isConfigServiceType(wacVersion)) {
                client.startSetup(productAddress, "/auth-setup");
            } else if (helper.isHapServiceType(wacVersion)){
                client.startSetup(productAddress, "/and-auth-setup");
            } else {
                throw new IllegalStateException("Setup request for an unknown wac version");
            }

            break;
        }
        case STEP_SETTING_UP_WAC_PRODUCT: {
            Logger.debug("Step : changed to STEP_CONFIGURING_WAC_PRODUCT ");

            step = STEP_CONFIGURING_WAC_PRODUCT;
            wacNotifier.notifyStepChanged(STEP_CONFIGURING_WAC_PRODUCT);

            final InetSocketAddress address = productAddress;
            // The TLV payload carries the target SSID, its password and the name to give the
            // product.
            final byte[] payload = new WacHttpClient.ConfigRequest(configuration.targetWifiSSID,
                    configuration.targetWifiPWD, configuration.productNameToGive).buffer.array();
            // encrypt the payload when a cipher is available
            final AESCTR cipher = client.cryptoWrapper.crypto.aesCtr;
            // Sent as AES-CTR ciphertext when the crypto wrapper has a cipher, and as the plain
            // payload otherwise.
            final byte[] body = cipher != null ? cipher.encrypt(payload) : payload;
            Logger.debug("Configure start");
            final HttpRequest.Builder requestBuilder = HttpRequest.builder();
            requestBuilder.address = address;
            requestBuilder.path = "/config";
            requestBuilder.contentType = "application/x-tlv8";
            requestBuilder.body = body;
            final HttpRequest request = requestBuilder.build();
            final HttpClient routedClient = client.httpClient;
            final ConfigureListener callback = new ConfigureListener(client);
            // Runs on the routed client's dispatcher. ConfigureListener receives the outcome of
            // /config.
            routedClient.dispatcher.dispatch(new HttpCallTask(routedClient, request, callback));
            break;
        }
        case STEP_CONFIGURING_WAC_PRODUCT: {
            Logger.debug("Step : changed to STEP_RECONNECTING_TO_REQUESTED_WIFI ");

            step = STEP_RECONNECTING_TO_REQUESTED_WIFI;
            wacNotifier.notifyStepChanged(STEP_RECONNECTING_TO_REQUESTED_WIFI);

            // Stamped before the reconnection is requested, so the minimum delay counts from here
            // and not from when the connection completes.
            connectTime = System.currentTimeMillis();

            // remove the saved configurations of the product access point
            final String productAccessPointRegex = configuration.productAccessPointRegex;
            // From Q on the saved product access point configurations stay in place, and only a
            // warning is logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Logger.warn("network configuration removal no longer supported on Android Q");
            } else {
                final Pattern pattern = Pattern.compile(productAccessPointRegex);
                final WifiManager systemWifiManager = wacWifiManager.wifiManager;
                final List<WifiConfiguration> configuredNetworks = systemWifiManager.getConfiguredNetworks();
                if (configuredNetworks != null) {
                    final int size = configuredNetworks.size();
                    for (int i = 0; i < size; i++) {
                        final WifiConfiguration wifiConfiguration = configuredNetworks.get(i);
                        // Quotes are stripped and the whole SSID has to match the regex, since
                        // matches() tests the full string rather than a substring.
                        if (pattern.matcher(WifiUtils.stripQuotes(wifiConfiguration.SSID)).matches()) {
                            systemWifiManager.removeNetwork(wifiConfiguration.networkId);
                        }
                    }
                }
            }
            final WifiMatcher.Builder builder = new WifiMatcher.Builder(configuration.targetWifiSSID);
            builder.password = configuration.targetWifiPWD;
            wacWifiManager.connectAfterEnable(builder.build(), wifiConnectionListener);
            break;
        }
        case STEP_RECONNECTING_TO_REQUESTED_WIFI: {
            Logger.debug("Step : changed to STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI ");

            step = STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI;
            wacNotifier.notifyStepChanged(STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI);

            // the scan only starts once the phone has been connected long enough
            final long timeSinceConnection = System.currentTimeMillis() - connectTime;
            // Example: if the reconnection is reported 4000 ms after connectTime, the scan is
            // postponed by 6000 ms. At exactly 10000 ms the test fails, so it is posted with a
            // delay of 0.
            if (timeSinceConnection > MIN_CONNECTION_TIME_MS) {
                helper.startScan(null, configuration.productNameToGive, serviceName, configuration.targetWifiSSID);
            } else {
                final long remaining = MIN_CONNECTION_TIME_MS - timeSinceConnection;
                Logger.warn("Connexion time not long enough to start bonjour scan, schedule in %d ms", remaining);
                // Kind 2 takes RetryTask's default branch, which starts the same scan with the
                // same arguments. The retry is not cancelled by reset.
                mainHandler.postDelayed(new RetryTask(this, 2), remaining);
            }
            break;
        }
        case STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI: {
            Logger.debug("Step : changed to STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS ");

            step = STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS;
            wacNotifier.notifyStepChanged(STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS);

            // Snapshot of the address found on the requested wifi. If /configured fails,
            // onConfiguredResponse compares it with setupAddress.
            configuredAddress = productAddress;
            if (socketFactory != null) {
                // route the http calls through the given socket factory
                final HttpClient.Builder clientBuilder = new HttpClient.Builder();
                clientBuilder.socketFactory = socketFactory;
                client.httpClient = new HttpClient(socketFactory);
            }
            final InetSocketAddress address = productAddress;
            final HttpRequest.Builder requestBuilder = HttpRequest.builder();
            requestBuilder.address = address;
            requestBuilder.path = "/configured";
            requestBuilder.contentType = "application/octet-stream";
            // /configured is sent with an empty body.
            requestBuilder.body = new byte[0];
            final HttpRequest request = requestBuilder.build();
            Logger.debug("Configured start");
            final HttpClient routedClient = client.httpClient;
            // ConfiguredListener is also given the address the call was sent to.
            final ConfiguredListener callback = new ConfiguredListener(client, address);
            routedClient.dispatcher.dispatch(new HttpCallTask(routedClient, request, callback));
            break;
        }
        case STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS: {
            Logger.debug("Step : changed to STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT ");

            step = STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT;
            wacNotifier.notifyStepChanged(STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT);

            // Resets before building the success report. productAddress and deviceName survive
            // reset, so they are still readable below.
            reset();
            final WacSuccess success = new WacSuccess(productAddress.getAddress(), deviceName, configuration);
            final ManagerCallback callback = this.managerCallback;
            // Without a callback the run still ends and resets, but no success event is tracked
            // and the manager is not updated.
            if (callback != null) {
                final Event event = new Event("WAC_SUCCESS", 0);
                event.params.putString("from", success.configuration.productAccessPointRegex);
                Netatlytics.track(event);

                final WacManager manager = callback.manager;
                manager.address = success.address;
                manager.serviceName = success.deviceName;
                // The address and service name are stored on the manager before the post, so
                // deviceNotifier can read them when it runs on the manager's handler.
                manager.handler.post(manager.deviceNotifier);
            }
            break;
        }
        default:
            throw new IllegalArgumentException("No next step found for step: " + step);
        }
    }

    /**
     * Sends errors and step changes on to the WacManager held by the state machine's callback. The
     * callback is read anew on every call.
     */
    static class Notifier implements StateMachineErrorHandler {

        public final WacStateMachine stateMachine;

        public Notifier(final WacStateMachine stateMachine) {
            this.stateMachine = stateMachine;
        }

        @Override
        public final void onError(final WacError error) {
            // Errors that arrive through the StateMachineErrorHandler interface follow the same
            // path as direct calls.
            notifyError(error);
        }

        /**
         * Builds a WAC_ERROR event from the error's code, its reason name and its step name,
         * tracks it, then hands the error to the manager. Nothing happens, not even logging, while
         * managerCallback is null.
         */
        public final void notifyError(final WacError error) {
            final ManagerCallback callback = stateMachine.managerCallback;
            if (callback != null) {
                Logger.error("Error : %s", error);

                final Event event = new Event("WAC_ERROR", 0);

                final int wacErrorCode = error.code;
                event.params.putInt("code", wacErrorCode);

                // Turns the numeric WAC reason into a name. Values with no case, such as 0 or the
                // 41 and 48 set by WacStateMachineListener, are tracked as REASON_UNKNOWN.
                switch (error.reason) {
                case 40:
                    event.params.putString("reason", "REASON_CANT_INSTALL_PRODUCT_ON_ITS_OWN_AP");
                    break;
                case 1:
                    event.params.putString("reason", "REASON_WRONG_CURRENT_STEP");
                    break;
                case 8:
                    event.params.putString("reason", "REASON_WIFI_CANT_BE_ENABLED");
                    break;
                case 7:
                    event.params.putString("reason", "REASON_WIFI_CANT_BE_ADDED");
                    break;
                case 6:
                    event.params.putString("reason", "REASON_WIFI_CANT_BE_SCANNED");
                    break;
                case 5:
                    event.params.putString("reason", "REASON_WIFI_CANT_BE_TURNED_ON");
                    break;
                case 38:
                    event.params.putString("reason", "REASON_WIFI_CANT_BE_TURNED_OFF");
                    break;
                case 20:
                    event.params.putString("reason", "REASON_BSSID_NOT_MATCHING_DORDATIX_MAC");
                    break;
                case 21:
                    event.params.putString("reason", "REASON_BONJOUR_DISCOVERY_CANT_BE_STARTED");
                    break;
                case 22:
                    event.params.putString("reason", "REASON_SERVICE_NOT_FOUND_DURING_SCAN");
                    break;
                case 23:
                    event.params.putString("reason", "REASON_BONJOUR_RESOLVING_FAILED");
                    break;
                case 24:
                    event.params.putString("reason", "REASON_BONJOUR_ROOTING_FAILED");
                    break;
                case 25:
                    event.params.putString("reason", "REASON_WAC_HTTP_SETUP_CALL_FAILED");
                    break;
                case 32:
                    event.params.putString("reason", "REASON_WAC_HTTP_CONFIGURE_CALL_FAILED");
                    break;
                case 39:
                    event.params.putString("reason", "REASON_WAC_HTTP_CONFIGURED_ABORTED_SAME_IP_AS_CONFIGURE");
                    break;
                case 33:
                    event.params.putString("reason", "REASON_WAC_HTTP_CONFIGURED_CALL_FAILED");
                    break;
                case 34:
                    event.params.putString("reason", "REASON_WAC_HTTP_CONFIGURED_CALL_FAILED_NO_DHCP");
                    break;
                case 3:
                    event.params.putString("reason", "REASON_MISSING_ACCESS_FINE_LOCATION_PERMISSION");
                    break;
                case 35:
                    event.params.putString("reason", "REASON_MISSING_WRITE_SETTINGS_PERMISSION_FOR_ROUTING_ON_6_0");
                    break;
                case 36:
                    event.params.putString("reason", "REASON_CANT_START_SCAN_WITHOUT_LOCATION_SERVICE_ENABLED");
                    break;
                case 37:
                    event.params.putString("reason", "REASON_NO_DHCP_CANNOT_RECONNECT_TO_DEVICE");
                    break;
                case 4:
                    event.params.putString("reason", "REASON_REQUESTED_WIFI_NOT_SECURED");
                    break;
                case 9:
                    event.params.putString("reason", "REASON_WIFI_NOT_FOUND");
                    break;
                case 16:
                    event.params.putString("reason", "REASON_AUTHENTICATION_FAILED");
                    break;
                case 18:
                    event.params.putString("reason", "REASON_OBTAINING_IP_FAILED");
                    break;
                case 19:
                    event.params.putString("reason", "REASON_NO_WIFI_NETWORK_AVAILABLE");
                    break;
                default:
                    event.params.putString("reason", "REASON_UNKNOWN");
                }

                // The shown callers fill detail with lastStep, so it names the step that failed.
                // Step 0 and any unknown value are both tracked as STEP_INITIALIZED.
                final int wacErrorStep = error.detail;
                switch (wacErrorStep) {
                case STEP_CONNECTING_TO_DEVICE_AP:
                    event.params.putString("step_name", "STEP_CONNECTING_TO_DEVICE_AP");
                    break;
                case STEP_DISABLING_WIFI:
                    event.params.putString("step_name", "STEP_DISABLING_WIFI");
                    break;
                case STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE:
                    event.params.putString("step_name", "STEP_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE");
                    break;
                case STEP_FIND_BONJOUR_SERVICE:
                    event.params.putString("step_name", "STEP_FIND_BONJOUR_SERVICE");
                    break;
                case STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI:
                    event.params.putString("step_name", "STEP_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI");
                    break;
                case STEP_CONFIGURING_WAC_PRODUCT:
                    event.params.putString("step_name", "STEP_CONFIGURING_WAC_PRODUCT");
                    break;
                case STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT:
                    event.params.putString("step_name", "STEP_REQUESTED_WIFI_ENABLED_ON_PRODUCT");
                    break;
                case STEP_RECONNECTING_TO_REQUESTED_WIFI:
                    event.params.putString("step_name", "STEP_RECONNECTING_TO_REQUESTED_WIFI");
                    break;
                case STEP_SETTING_UP_WAC_PRODUCT:
                    event.params.putString("step_name", "STEP_SETTING_UP_WAC_PRODUCT");
                    break;
                case STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS:
                    event.params.putString("step_name", "STEP_STOPPING_PRODUCT_CONFIGURATION_PROCESS");
                    break;
                case STEP_INITIALIZED:
                default:
                    event.params.putString("step_name", "STEP_INITIALIZED");
                }

                final WacConfiguration configuration = error.configuration;
                // from and context are added only when the error carries a configuration. context
                // is a hash of the target SSID, not the SSID itself.
                if (configuration != null) {
                    event.addParam("from", configuration.productAccessPointRegex);
                    event.addParam("context", configuration.getTargetWifiSSIDHash());
                }
                Netatlytics.track(event);

                final WacManager manager = callback.manager;
                // The field is set before the post, so errorNotifier runs after the new error has
                // been stored.
                manager.lastError = error;
                manager.handler.post(manager.errorNotifier);
            }
        }

        /**
         * Logs nothing and updates nothing when no callback is set. Otherwise it stores the step
         * on the manager and posts stepNotifier.
         */
        public final void notifyStepChanged(int step) {
            final ManagerCallback callback = stateMachine.managerCallback;
            if (callback != null) {
                Logger.debug("step changed : %d", step);

                final WacManager manager = callback.manager;
                manager.step = step;
                manager.handler.post(manager.stepNotifier);
            }
        }
    }
}
