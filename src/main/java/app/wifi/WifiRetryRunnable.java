/*
 * A delayed step for a Wi-Fi connector, chosen by kind. Kind 0 reports failure code 8 to the
 * connector. Any other kind retries: it refreshes the connector from the current active network
 * info, asks the WifiManager to enable the stored network id with the flag set, and reschedules
 * the connector's shortTimeout runnable.
 */
package app.wifi;

import android.os.Handler;

import com.dordatix.android.wifi.WifiConnectorImplICS;
import com.dordatix.logger.Logger;

public final class WifiRetryRunnable implements Runnable {
    public final int kind;
    public final WifiConnectorImplICS wifiConnector;

    public WifiRetryRunnable(WifiConnectorImplICS wifiConnectorImplICS, int kind) {
        this.kind = kind;
        this.wifiConnector = wifiConnectorImplICS;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.wifiConnector.notifyFailure(8);
                return;
            default:
                WifiConnectorImplICS wifiConnectorImplICS = this.wifiConnector;
                Logger.h("Retry to enable the requested wifi");
                wifiConnectorImplICS.onNetworkStateChanged(wifiConnectorImplICS.connectivityManager.getActiveNetworkInfo());
                int networkId = wifiConnectorImplICS.networkId;
                wifiConnectorImplICS.wifiManager.enableNetwork(networkId, true);
                Handler handler = wifiConnectorImplICS.handler;
                WifiRetryRunnable runnable = wifiConnectorImplICS.shortTimeout;
                // Removing first keeps at most one shortTimeout pending, so each retry pushes the
                // deadline out instead of queuing a second one.
                handler.removeCallbacks(runnable);
                // The delay is 10000 ms, so the timeout restarts 10 seconds after each retry.
                handler.postDelayed(runnable, 10000L);
                return;
        }
    }
}
