/*
 * Dialog dismiss listener that finishes the activity it was given, so closing the dialog also
 * closes that screen.
 */
package ui.dialog;

import android.content.DialogInterface;

import com.dordatix.base.kit.error.behavior.AskPermissionActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {

    public final AskPermissionActivity activity;

    public DismissFinishListener(AskPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether the dialog was cancelled or closed by a button.
        this.activity.finish();
    }
}
