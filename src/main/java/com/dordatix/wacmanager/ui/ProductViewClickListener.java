/*
 * Turns a tap on a product row into a reported pick by following a chain of owners: row listener
 * to adapter, adapter callback to picker view, picker view listener to dialog, and dialog callback
 * to the activity. The activity broadcasts the row's scan result and finishes, and then the dialog
 * is closed.
 */
package com.dordatix.wacmanager.ui;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.view.View;

import app.callbacks3.CallbackAdapter;

public final class ProductViewClickListener implements View.OnClickListener
{
    public final ProductView productView;

    public ProductViewClickListener(ProductView productView)
    {
        this.productView = productView;
    }

    @Override
    public final void onClick(View view)
    {
        ProductView productView = this.productView;
        ProductView.Listener listener = productView.listener;
        // A null link anywhere in the chain stops the walk; only a null dialog callback still lets
        // the dialog close.
        if (listener != null)
        {
            ScanResult scanResult = productView.scanResult;
            CallbackAdapter pickerCallback = ((ProductPickerAdapter) ((PickerListener) listener).target).pickerCallback;
            if (pickerCallback != null)
            {
                ProductPickerView.Listener pickerListener = ((ProductPickerView) pickerCallback.target).listener;
                if (pickerListener != null)
                {
                    ProductPickerDialog dialog = (ProductPickerDialog) ((PickerListener) pickerListener).target;
                    CallbackAdapter callback = dialog.callback;
                    if (callback != null)
                    {
                        // Report the picked product
                        ProductPickerActivity activity = (ProductPickerActivity) callback.target;
                        Intent intent = new Intent("com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED");
                        intent.putExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT", scanResult);
                        activity.broadcastManager.sendBroadcast(intent);
                        activity.finish();
                    }
                    // Closing clears the callback, so a second tap before dismissal reports
                    // nothing.
                    dialog.close();
                }
            }
        }
    }
}
