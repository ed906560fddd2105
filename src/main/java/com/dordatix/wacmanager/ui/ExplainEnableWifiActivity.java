/*
 * Shows one explanation dialog asking the user to enable Wi-Fi, and needs no extras. The dialog is
 * built in onCreate, shown on the first onResume only, and dismissed in onDestroy if it is still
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
public class ExplainEnableWifiActivity extends AppCompatActivity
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

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.LWA__ENABLE_WIFI_REQUEST_TITLE)
                .setMessage(R.string.LWA__ENABLE_WIFI_REQUEST_MESSAGE)
                .setNeutralButton(getString(R.string.LWA__ENABLE), new DialogClickHandler(this, 13))
                .setOnCancelListener(new DialogCancelListener(this, 8))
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

        // The flag makes the dialog appear once per activity instance, even though onResume runs
        // again each time the activity returns to the foreground.
        if (!dialogShown)
        {
            dialogShown = true;
            dialog.show();
        }
    }

    @Override
    public final void onDestroy()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
