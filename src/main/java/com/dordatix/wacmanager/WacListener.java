package com.dordatix.wacmanager;

import java.net.InetAddress;

/**
 * Listener of a WAC run, added to the WacManager. Steps reach it as listener step codes (see
 * toListenerStep); the run ends with onSuccess (the product found on the requested Wi-Fi) or
 * onError.
 */
public abstract class WacListener {

    /**
     * Maps a state machine step to the listener step code: 0 to 5 stay as they are, then
     * configuring 6 -> 7, reconnecting 7 -> 8, finding the service on the requested Wi-Fi 8 -> 9,
     * stopping 9 -> 16 and the requested Wi-Fi enabled on the product 16 -> 17.
     */
    public static int toListenerStep(int step) {
        switch (step) {
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 16;
            case 16:
                return 17;
            default:
                return step;
        }
    }

    public abstract void onError(WacError error);

    public abstract void onStep(int step);

    public abstract void onSuccess(InetAddress address, String serviceName);

    public void onStepChanged(int step) {
        onStep(step);
    }

    public void onDeviceFound(InetAddress address, String serviceName) {
        onSuccess(address, serviceName);
    }
}
