/*
 * Sends a click on a dialog button to one of the builder's stored listeners, chosen by a numeric
 * kind fixed at construction. The chosen listener receives the dialog and a which value of 0.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final NetatAlertDialog.Builder builder;
    public final AlertDialog dialog;
    public final int kind;

    public DialogButtonListener(NetatAlertDialog.Builder builder, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 goes to cancelListener, 1 to positive, 2 to neutral, 3 to extra, and any other
        // value to negativeListener. The chosen listener is called without a null check, so it
        // must be set for the kind in use.
        switch(this.kind) {
            case 0:
                this.builder.cancelListener.onClick(this.dialog, 0);
                break;
            case 1:
                this.builder.positiveListener.onClick(this.dialog, 0);
                break;
            case 2:
                this.builder.neutralListener.onClick(this.dialog, 0);
                break;
            case 3:
                this.builder.extraListener.onClick(this.dialog, 0);
                break;
            default:
                this.builder.negativeListener.onClick(this.dialog, 0);
        }
    }
}
