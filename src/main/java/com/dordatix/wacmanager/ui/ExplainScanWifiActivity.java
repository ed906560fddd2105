/*
 * Shows one explanation dialog for the Wi-Fi scan step, using the same show-once lifecycle as the
 * other explanation activities. onCreate requires the SSID extra before it builds the dialog.
 * onResume shows the dialog on the first call only, and onDestroy dismisses it if it is still
 * showing. Its button and cancel actions go to handler objects built with this activity.
 */
package com.dordatix.wacmanager.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.configurator.DialogCancelListener;
import com.dordatix.zallevex.R;

import app.dialog.DialogClickHandler;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainScanWifiActivity extends AppCompatActivity
{
    public static final int NO_RESULT_CODE = RESULT_CANCELED;
    public AlertDialog dialog;
    public boolean dialogShown, shouldFinish;

    // Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        shouldFinish = false;
        dialogShown = false;

        Bundle extras = getIntent().getExtras();

        // Without a bundle holding the SSID key, the activity throws at once instead of showing
        // the dialog.
        if (extras == null || !extras.containsKey("com.dordatix.wac.ui.SSID"))
        {
            throw new IllegalStateException("Missing mandatory extra, please use the start activity pattern");
        }

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.LWA__SCAN_WIFI_REQUEST_TITLE)
                .setMessage(getString(R.string.LWA__SCAN_WIFI_REQUEST_MESSAGE))
                .setNeutralButton(getString(R.string.LWA__CONNECT), new DialogClickHandler(this, 14))
                .setOnCancelListener(new DialogCancelListener(this, 9))
                .create();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        if (shouldFinish)
        {
            finish();
        }

        // Only the first resume shows the dialog; later resumes leave its current state alone.
        if (!dialogShown)
        {
            dialogShown = true;
            dialog.show();
        }
    }

    @Override
    public final void onDestroy()
    {
        // A dialog that is still showing is dismissed before the activity is torn down, so it does
        // not outlive the window.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
