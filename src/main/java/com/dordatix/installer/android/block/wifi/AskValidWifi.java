package com.dordatix.installer.android.block.wifi;

import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.parameters.SharedParameters;

import java.util.List;

import app.task.TaskRunnable;

/**
 * Block that checks the phone is on a Wi-Fi network an accessory can join before a WAC
 * configuration. The check (TaskRunnable kind 0) runs when the block starts, on every network
 * change and on the view's connect button; the view then lets the user go on with that network,
 * which is stored as the selected Wi-Fi.
 */
public class AskValidWifi extends InteractorBlock<AskValidWifiContract.View> {

    /**
     * What the check found.
     */
    public interface Callback {
        void onValidWifi(String ssid);

        void onNoValidWifi();

        void onUnsupportedSecurity(String ssid);
    }

    /**
     * The phone's Wi-Fi state, read through the app's Wi-Fi manager.
     */
    public static final class WifiHelper {
        public final WifiManagerCompat manager;

        public WifiHelper(WifiManagerCompat manager) {
            this.manager = manager;
        }

        public WifiInfo getCurrentWifiInfo() {
            return manager.getWifiInfo();
        }

        public List<Pair<Network, WifiInfo>> getWifiInfoPairs() {
            return manager.getConnectedNetworks();
        }

        public List<ScanResult> getScanResults() {
            return manager.getScanResults();
        }

        public boolean isWifiEnabled() {
            return manager.wifiManager.isWifiEnabled();
        }

        public void register(WifiManagerCompat.WifiInformerListener listener) {
            manager.addInformerListener(listener);
        }

        public void unregister(WifiManagerCompat.WifiInformerListener listener) {
            manager.removeInformerListener(listener);
        }
    }

    public WifiHelper wifiHelper;
    /**
     * The network the last check accepted, null when none.
     */
    public WifiInfo validWifi;
    public Callback callback;
    /**
     * Run when the user goes on while the phone has no valid network: the check runs again.
     */
    public final Runnable noWifiAction = new Runnable() {
        @Override
        public void run() {
            refreshWifiState();
        }
    };
    public final WifiManagerCompat.WifiInformerListener wifiInformerListener = new WifiManagerCompat.WifiInformerListener() {
        @Override
        public void onNetworksChanged(List<Pair<Network, WifiInfo>> networks) {
            refreshWifiState();
        }
    };

    public AskValidWifi() {
        addOutput(SharedParameters.wifiManagerCompat);
        addInput(SharedParameters.selectedWifi);
    }

    @NonNull
    @Override
    public final Class<AskValidWifiContract.View> getBlockViewClass() {
        return AskValidWifiContract.View.class;
    }

    @Override
    public final void execute() {
        super.execute();
        wifiHelper = new WifiHelper(getRequiredParameter(SharedParameters.wifiManagerCompat));

        final AskValidWifiContract.View view = getView();
        callback = new Callback() {
            @Override
            public void onValidWifi(String ssid) {
                view.showValidWifi(ssid);
            }

            @Override
            public void onNoValidWifi() {
                view.showNoValidWifi();
            }

            @Override
            public void onUnsupportedSecurity(String ssid) {
                view.showUnsupportedSecurity(ssid);
            }
        };
        view.setListener(new AskValidWifiListener(this));

        // Registering notifies the listener at once, which runs the first check.
        wifiHelper.register(wifiInformerListener);
    }

    /**
     * Checks the current network again, on the main thread.
     */
    public final void refreshWifiState() {
        if (wifiHelper != null && !canceled) {
            Dispatch.main.post(new TaskRunnable(0, this, wifiHelper.isWifiEnabled()));
        }
    }

    @Override
    public final void cancel() {
        super.cancel();
        stopListening();
    }

    @Override
    public final void done() {
        stopListening();
        super.done();
    }

    private void stopListening() {
        if (wifiHelper != null) {
            wifiHelper.unregister(wifiInformerListener);
        }
    }
}
