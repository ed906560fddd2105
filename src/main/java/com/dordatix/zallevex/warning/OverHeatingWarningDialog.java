/*
 * Shows the over-heating warning as a dialog fragment: onCreateDialog wraps a new
 * OverHeatingWarningView in an AlertDialog, and the view's OK button closes the fragment through
 * the listener wired here.
 */
package com.dordatix.zallevex.warning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class OverHeatingWarningDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Context context = getContext();

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final OverHeatingWarningView view = new OverHeatingWarningView(context, null);
        // Without this listener the OK button would do nothing, since the view only forwards
        // clicks.
        view.listener =
                new OverHeatingWarningView.Listener() {
                    @Override
                    public void onOkClicked() {
                        OverHeatingWarningDialog.this.dismiss();
                    }
                };

        builder.setView(view);
        return builder.create();
    }
}
