/*
 * Shows a one-time explanation dialog about the location permission, then logs the result of a
 * permission request before closing. onCreate builds the dialog without showing it, onResume shows
 * it on the first resume only, and onDestroy dismisses it if it is still visible.
 */
package com.dordatix.android.wifi;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.configurator.DialogCancelListener;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import app.dialog.DialogClickHandler;

public class ExplainAccessFineLocationActivity extends AppCompatActivity {

    public static final int UNSET = 0;

    public boolean dialogShown;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = getString(R.string.LWI__MISSING_PERMISSION_TITLE);
        final String message = getString(R.string.LWI__LOCATION_PERMISSION_EXPLANATION);
        final String cta = getString(android.R.string.ok);
        dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(cta, new DialogClickHandler(this, 7))
                .setOnCancelListener(new DialogCancelListener(this, 2))
                .create();
        // Reset on each creation, so a recreated activity shows the dialog again.
        dialogShown = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 56124 are handled here; results for any other code just go
        // to the superclass below.
        if (56124 == requestCode) {
            // Empty arrays, as when a request is interrupted, log a null name and take the denied
            // branch.
            String message = permissions.length > 0 ? permissions[0] : null;
            if (grantResults.length > 0 && PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                Logger.info("%s granted.", message);
            } else {
                Logger.info("%s denied.", message);
            }
            // The activity closes after either outcome.
            finish();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
