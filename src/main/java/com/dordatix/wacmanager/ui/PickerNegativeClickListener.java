/*
 * Handles the picker dialog's cancel button: it reports that no product was picked, finishes the
 * picker activity and closes the dialog. The report is skipped once the dialog's callback has been
 * cleared, as close() does, so a second click or a late event sends nothing.
 */
package com.dordatix.wacmanager.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import app.callbacks3.CallbackAdapter;

public final class PickerNegativeClickListener implements DialogInterface.OnClickListener
{
    public final ProductPickerDialog dialog;

    public PickerNegativeClickListener(ProductPickerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface unused, int which)
    {
        ProductPickerDialog dialog = this.dialog;
        CallbackAdapter callback = dialog.callback;
        if (callback != null)
        {
            // Report that no product was picked
            ProductPickerActivity activity = (ProductPickerActivity) callback.target;
            Intent intent = new Intent("com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED");
            intent.putExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT", (Parcelable) null);
            activity.broadcastManager.sendBroadcast(intent);
            activity.finish();
        }
        dialog.close();
    }
}
