package com.dordatix.installer.android.block.wifi;

/**
 * Listener that AskValidWifi gives its view: the view's buttons reach the block through it.
 */
public final class AskValidWifiListener implements AskValidWifiContract.Listener {
    public final AskValidWifi askValidWifi;

    public AskValidWifiListener(AskValidWifi askValidWifi) {
        this.askValidWifi = askValidWifi;
    }
}
