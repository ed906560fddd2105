/*
 * Handles bonjour failures for a WacStateMachine: it resets the machine and reports a WacError
 * with error code 4, the same code reportError uses for the two bonjour steps. It turns the
 * helper's reason into a WAC reason and a message. Notifier later looks up a name for the WAC
 * reason.
 */
package com.dordatix.wacmanager;

/* package */ class WacStateMachineListener implements BonjourHelper.Listener {

    public final WacStateMachine stateMachine;

    public WacStateMachineListener(final WacStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    /**
     * Called when the class was not able to start the bonjour discovery
     * or has met some issues during it.
     *
     * @param reason the reason of the failure
     */
    @Override
    public void onBonjourError(int reason) {
        final WacStateMachine wac = stateMachine;
        // Runs before the error is built, so lastStep holds the step in which the bonjour work
        // failed.
        wac.reset();

        final WacStateMachine.Notifier notifier = wac.notifier;

        // Reasons outside 1 to 10 leave code 0 and an empty message, and Notifier tracks them as
        // REASON_UNKNOWN. Reasons 9 and 10 map to 41 and 48, which Notifier also tracks as
        // REASON_UNKNOWN.
        int code = 0;
        switch (reason) {
        case 1:
            code = 19; // REASON_NO_WIFI_NETWORK_AVAILABLE
            break;
        case 2:
            code = 20; // REASON_BSSID_NOT_MATCHING_DORDATIX_MAC
            break;
        case 3:
            code = 21; // REASON_BONJOUR_DISCOVERY_CANT_BE_STARTED
            break;
        case 4:
            code = 22; // REASON_SERVICE_NOT_FOUND_DURING_SCAN
            break;
        case 5:
            code = 23; // REASON_BONJOUR_RESOLVING_FAILED
            break;
        case 6:
            code = 24; // REASON_BONJOUR_ROOTING_FAILED
            break;
        case 7:
            code = 35; // REASON_MISSING_WRITE_SETTINGS_PERMISSION_FOR_ROUTING_ON_6_0
            break;
        case 8:
            code = 37; // REASON_NO_DHCP_CANNOT_RECONNECT_TO_DEVICE
            break;
        case 9:
            code = 41;
            break;
        case 10:
            code = 48;
            break;
        }

        String message = "";
        switch (reason) {
        case 1:
            message = "Can't start Bonjour scan since device isn't connected to a wifi network.";
            break;
        case 2:
            message = "Bonjour discovery can't be started since BSSID of the wifi network isn't matching dordatix MAC.";
            break;
        case 3:
            message = "Current device refuse to start Bonjour discovery service.";
            break;
        case 4:
            message = "Bonjour scan time-out, expected service not found.";
            break;
        case 5:
            message = "Device refuse to resolve the requested Bonjour service.";
            break;
        case 6:
            message = "Can't root the http traffic to the Bonjour service just found.";
            break;
        case 7:
            message = "Missing WRITE_SETTINGS permission, required to route http call on post Lollipop";
            break;
        case 8:
            message = "The service will not be reachable because the DHCP is disabled on the network";
            break;
        case 9:
            message = "WAC bonjourService must use a TXT record - check embedded side.";
            break;
        case 10:
            message = "WAC bonjourService TXT record must contain an entry for the device id.";
            break;
        }

        // Example: reason 4 gives code 22, reported as REASON_SERVICE_NOT_FOUND_DURING_SCAN with
        // "Bonjour scan time-out, expected service not found.".
        final WacError error = new WacError(
                4,
                code,
                message,
                wac.lastStep,
                wac.configuration);

        notifier.notifyError(error);
    }
}
