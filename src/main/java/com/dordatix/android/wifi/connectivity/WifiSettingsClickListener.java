/*
 * Click handler for the status view whose action code picks the behavior. Code 0 opens the system
 * Wi-Fi settings screen through the interactor's context. Any other code cancels the Dialog
 * returned by the connectivity dialog's getDialog(). Both paths do nothing while the status view
 * has no listener.
 */
package com.dordatix.android.wifi.connectivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final InternetConnectivityStatusView statusView;

    public WifiSettingsClickListener(InternetConnectivityStatusView statusView, int action) {
        this.action = action;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                InternetConnectivityStatusView.Listener listener = statusView.listener;
                if (listener != null) {
                    InternetConnectivityInteractorImpl i = (InternetConnectivityInteractorImpl) ((InternetConnectivityDialog.StatusViewListener) listener).dialog.interactor;
                    Context c = i.context;
                    try {
                        c.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        // Devices without a Wi-Fi settings activity end up here. The failure is
                        // logged and, if the interactor has a view attached, shown to the user as
                        // an error message.
                        Logger.warn("Missing activity for android.settings.WIFI_SETTINGS");
                        InternetConnectivityContract.View view = i.view;
                        if (view != null) {
                            String s = c.getString(R.string.LWI__MISSING_NATIVE_WIFI_SETTINGS);
                            view.showError(s);
                        }
                    }
                }
                break;

            case 1:
            default:
                listener = statusView.listener;
                if (listener != null) {
                    Dialog dialog = ((InternetConnectivityDialog.StatusViewListener) listener).dialog.getDialog();
                    // A null dialog is skipped, so in that case the click has no effect.
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
        }
    }
}
