/*
 * Handles cancellation of the product picker dialog by reporting an empty pick and then closing
 * the dialog. The report is sent only while the dialog still holds a callback, and that callback's
 * target is the picker activity.
 */
package com.dordatix.wacmanager.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import app.callbacks3.CallbackAdapter;

public final class PickerCancelListener implements DialogInterface.OnCancelListener
{
    public final ProductPickerDialog dialog;

    public PickerCancelListener(ProductPickerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        ProductPickerDialog dialog = this.dialog;
        CallbackAdapter callback = dialog.callback;
        if (callback != null)
        {
            // Report that no product was picked
            ProductPickerActivity activity = (ProductPickerActivity) callback.target;
            Intent intent = new Intent("com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED");
            intent.putExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT", (Parcelable) null);
            // The extra is an explicit null, so getParcelableExtra on the receiving side returns
            // null, which means no product was picked.
            activity.broadcastManager.sendBroadcast(intent);
            activity.finish();
        }
        dialog.close();
    }
}
