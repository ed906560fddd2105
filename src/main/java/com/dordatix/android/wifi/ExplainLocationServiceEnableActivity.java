/*
 * Asks the user to turn on location services through a dialog with a single positive button.
 * onCreate builds the dialog; onResume shows it on the first resume, and on later resumes finishes
 * only when finishRequested is set. onDestroy dismisses the dialog if it is still open.
 */
package com.dordatix.android.wifi;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.wifi.configurator.DialogCancelListener;
import com.dordatix.zallevex.R;

import app.dialog.DialogClickHandler;

public class ExplainLocationServiceEnableActivity extends AppCompatActivity {

    public static final int UNSET = 0;

    public AlertDialog dialog;
    public boolean dialogShown;
    public boolean finishRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = getString(R.string.LWI__LOCATION_SERVICE_DISABLED);
        final String message = getString(R.string.LWI__LOCATION_SERVICE_EXPLANATION);
        final String cta = getString(R.string.LWI__ENABLE);
        dialog = new AlertDialog.Builder(this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(cta, new DialogClickHandler(this, 10))
                            .setOnCancelListener(new DialogCancelListener(this, 5))
                            .create();
        // Both flags start false on each creation, so a recreated activity shows the dialog again.
        dialogShown = false;
        finishRequested = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If we haven't shown the dialog yet, let's show it
        if (!dialogShown && dialog != null) {
            dialogShown = true;
            dialog.show();
        } else if (finishRequested) {
            // If we have shown the dialog and finish has been requested, then we finish
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity that owns it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
