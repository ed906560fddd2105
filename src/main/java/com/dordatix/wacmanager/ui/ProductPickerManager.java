/*
 * Starts the product picker from any context and passes its outcome to a ScanResultHandler.
 * startPicker registers a one-shot receiver on the application-wide local broadcast manager, then
 * launches ProductPickerActivity with the configuration as an extra.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordatix.wacmanager.ScanResultHandler;
import com.dordatix.wacmanager.WacConfiguration;

public class ProductPickerManager
{
    public final Context context;

    public ProductPickerManager(Context context)
    {
        this.context = context;
    }

    public final void startPicker(WacConfiguration configuration, ScanResultHandler scanResultHandler)
    {
        Context context = this.context;
        Context applicationContext = context.getApplicationContext();
        IntentFilter pickerIntentFilter = new IntentFilter("com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED");
        ProductPickerActivity.Listener listener = new ProductPickerActivity.Listener() {
            @Override
            public void onProductPicked(ScanResult resultNullable)
            {
                scanResultHandler.onProductPicked(resultNullable);
            }
        };
        // Registering before the activity starts means a receiver is already in place when the
        // result broadcast is sent.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(listener, pickerIntentFilter);
        Intent pickerIntent = new Intent(context, ProductPickerActivity.class);
        pickerIntent.putExtra("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION", configuration);
        // A new-task flag is required when the context is not an Activity, for example an
        // application context.
        pickerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pickerIntent);
    }
}
