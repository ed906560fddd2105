/*
 * Asks the user to start a Wi-Fi scan, with texts that depend on whether the start intent carries
 * an SSID. onCreate picks the texts and builds the dialog, onResume shows it once or finishes when
 * finishRequested is set, and onDestroy dismisses it.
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
public class ExplainScanWifiActivity extends AppCompatActivity {

    private static final int UNSET = 0;

    public boolean finishRequested;
    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishRequested = false;
        dialogShown = false;
        String title, message, cta;

        Intent i = getIntent();

        Bundle extras = i.getExtras();
        // Unlike the connect screen, the SSID here is optional: without it, the generic scan title
        // and message and the Scan label are used.
        if (extras == null || !extras.containsKey("com.dordatix.wac.ui.SSID")) {
            title = getString(R.string.LWI__SCAN_WIFI_REQUEST_TITLE);
            message = getString(R.string.LWI__SCAN_WIFI_REQUEST_MESSAGE);
            cta = getString(R.string.LWI__SCAN);
        } else {
            String ssid = extras.getString("com.dordatix.wac.ui.SSID");
            title = getString(R.string.LWI__SCAN_FOR_FOUND_WIFI_REQUEST_TITLE);
            // With an SSID, the found-network message is formatted with it, and the button reads
            // Connect instead of Scan.
            message = String.format(getString(R.string.LWI__SCAN_FOR_FOUND_WIFI_REQUEST_MESSAGE), ssid);
            cta = getString(R.string.LWI__CONNECT);
        }

        // A positive button is used here, where the connect and enable screens use a neutral one.
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(cta, new DialogClickHandler(this, 11)).setOnCancelListener(new DialogCancelListener(this, 6)).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A finish requested while the activity is paused takes effect on the next resume.
        if (finishRequested) {
            finish();
        }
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
