/*
 * Explains a request to connect to a named Wi-Fi network, in a dialog whose message embeds the
 * SSID passed in the start intent. The dialog is built in onCreate, shown on the first onResume
 * and dismissed in onDestroy if it is still open.
 */
package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.configurator.DialogCancelListener;
import com.dordatix.zallevex.R;

import app.dialog.DialogClickHandler;

@TargetApi(Build.VERSION_CODES.Q)
public class ExplainConnectWifiActivity extends AppCompatActivity {

    private static final int UNSET = 0;

    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;

        Intent i = getIntent();

        Bundle extras = i.getExtras();
        // The SSID extra is mandatory; without it the activity fails at creation instead of
        // showing an incomplete message.
        if (extras == null || !extras.containsKey("com.dordatix.wac.ui.SSID")) {
            throw new IllegalStateException("Missing mandatory extra, please use the start activity pattern");
        }

        String ssid = extras.getString("com.dordatix.wac.ui.SSID");
        final String title = getString(R.string.LWI__CONNECT_WIFI_REQUEST_TITLE);
        // The localized message is a format string and the SSID fills its placeholder, so a null
        // SSID value would print as "null".
        final String message = String.format(getString(R.string.LWI__CONNECT_WIFI_REQUEST_MESSAGE), ssid);
        final String cta = getString(R.string.LWI__CONNECT);
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setNeutralButton(cta, new DialogClickHandler(this, 8)).setOnCancelListener(new DialogCancelListener(this, 3)).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finishRequested is public and is only cleared in this class, so finishing on resume
        // depends on other code setting it.
        if (finishRequested)
            finish();
        if (!dialogShown) {
            dialogShown = true;
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
