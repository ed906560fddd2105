/*
 * Shows one explanation dialog asking the user to connect to the network named by the SSID extra.
 * onCreate checks the extra and builds the dialog with the SSID put into the message. onResume
 * shows the dialog once, and onDestroy dismisses it if it is still visible. The button and cancel
 * actions go to handler objects built with this activity.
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
public class ExplainConnectWifiActivity extends AppCompatActivity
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

        // A missing extras bundle or a missing SSID key throws at once, because the message needs
        // the target name.
        if (extras == null || !extras.containsKey("com.dordatix.wac.ui.SSID"))
        {
            throw new IllegalStateException("Missing mandatory extra, please use the start activity pattern");
        }

        String target = extras.getString("com.dordatix.wac.ui.SSID");

        int title = R.string.LWA__CONNECT_WIFI_REQUEST_TITLE;
        int message = R.string.LWA__CONNECT_WIFI_REQUEST_MESSAGE;
        int neutral = R.string.LWA__CONNECT;
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(String.format(getString(message), target))
                .setNeutralButton(getString(neutral), new DialogClickHandler(this, 12))
                .setOnCancelListener(new DialogCancelListener(this, 7))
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

        // dialogShown stops later resumes, such as coming back from another screen, from showing
        // the dialog again.
        if (!dialogShown)
        {
            dialogShown = true;
            dialog.show();
        }
    }

    @Override
    public final void onDestroy()
    {
        // Dismissing here stops a showing dialog from outliving its activity's window.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
