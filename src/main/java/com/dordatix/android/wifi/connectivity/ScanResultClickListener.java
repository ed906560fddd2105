/*
 * Shared click handler whose action code picks the behavior. Code 0 treats the container as a
 * ScanResultView and asks the interactor to connect to that row's scan result. Any other code
 * treats the container as a WifiEnableView and toggles Wi-Fi.
 */
package com.dordatix.android.wifi.connectivity;

import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;

public final class ScanResultClickListener implements View.OnClickListener {
    public final int action;
    public final ViewGroup container;

    public ScanResultClickListener(ViewGroup container, int action) {
        this.action = action;
        this.container = container;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // The click walks a chain of holders: the row's holder wraps the adapter, the
                // adapter's holder wraps the ScanResultsView, and that view's listener leads to
                // the status view and then to the dialog's interactor. If any link or the scan
                // result is null, the click does nothing.
                ScanResultView scanResultView = (ScanResultView) container;
                ObjectHolder holder = scanResultView.listener;
                if (holder != null) {
                    ScanResult scanResult = scanResultView.result;
                    if (scanResult != null) {
                        ScanResultsAdapter i = (ScanResultsAdapter) holder.value;
                        holder = i.listener;
                        if (holder != null) {
                            ScanResultsView.Listener listener = ((ScanResultsView) holder.value).listener;
                            if (listener != null) {
                                InternetConnectivityStatusView interfaceView = ((InternetStatusListener) listener).statusView;
                                InternetConnectivityStatusView.Listener interfaceListener = interfaceView.listener;
                                if (interfaceListener != null) {
                                    InternetConnectivityInteractorImpl interactor = (InternetConnectivityInteractorImpl) ((InternetConnectivityDialog.StatusViewListener) interfaceListener).dialog.interactor;
                                    interactor.wifiManager.connect(scanResult, interactor.connectionListener);
                                }
                            }
                        }
                    }
                }
                break;

            case 1:
            default:
                WifiEnableView enableView = (WifiEnableView) container;
                // Requests the opposite of the switch's current state, so tapping the row flips
                // Wi-Fi.
                enableView.enableWifi(!enableView.wifiSwitch.isChecked());
        }
    }
}
