/*
 * Explains a request to turn Wi-Fi on or off, and picks the dialog text from a boolean extra in
 * the start intent. onCreate checks the extra and builds the dialog, onResume shows it once, and
 * onDestroy dismisses it if it is still open.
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
public class ExplainEnableWifiActivity extends AppCompatActivity {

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

        // hasExtra is checked first because getBooleanExtra cannot tell a missing extra from
        // false; without this guard a missing extra would silently show the disable texts.
        if (!i.hasExtra("com.dordatix.android.wifi.EXTRA_ENABLING")) {
            throw new IllegalArgumentException("Missing required extra, please check startActivity pattern");
        }
        boolean enabling = i.getBooleanExtra("com.dordatix.android.wifi.EXTRA_ENABLING", false);
        // True selects the enable title, message and button label, and false selects the disable
        // ones; all three come from the same flag, so they always match.
        final String title = getString(enabling ? R.string.LWI__ENABLE_WIFI_REQUEST_TITLE : R.string.LWI__DISABLE_WIFI_REQUEST_TITLE);
        final String message = getString(enabling ? R.string.LWI__ENABLE_WIFI_REQUEST_MESSAGE : R.string.LWI__DISABLE_WIFI_REQUEST_MESSAGE);
        final String cta = getString(enabling ? R.string.LWI__ENABLE : R.string.LWI__DISABLE);
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setNeutralButton(cta, new DialogClickHandler(this, 9)).setOnCancelListener(new DialogCancelListener(this, 4)).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finishRequested)
            finish();
        // dialogShown keeps later resumes, such as returning from another screen, from showing the
        // dialog a second time.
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
