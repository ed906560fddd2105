/*
 * Hosts the product picker dialog and publishes its result as a local broadcast. onCreate reads
 * the WacConfiguration extra and builds the presenter on a main-thread handler, then the dialog
 * and the broadcast manager. The first onResume wires the dialog's view and SSID pattern into the
 * presenter and starts scan polling with a one-minute timeout. onDestroy stops polling and
 * dismisses the dialog, and the nested Listener receives the broadcast on the caller's side.
 */
package com.dordatix.wacmanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callbacks3.CallbackAdapter;
import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.wacmanager.WacConfiguration;

import java.util.regex.Pattern;

public class ProductPickerActivity extends AppCompatActivity
{
    public static final int NO_RESULT_CODE = RESULT_CANCELED;
    public LocalBroadcastManager broadcastManager;
    public ProductPickerDialog pickerDialog;
    public boolean pickerShown = false;

    /**
     * Base class for the caller's one-shot receiver of the picked product; the product is null
     * when nothing was picked.
     */
    public static abstract class Listener extends BroadcastReceiver
    {
        public abstract void onProductPicked(ScanResult result);

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (intent != null && "com.dordatix.wac.manager.ui#ACTION_PRODUCT_PICKED".equals(intent.getAction()))
            {
                Context applicationContext = context.getApplicationContext();
                // Unregistering before delivery means each registered listener handles at most one
                // pick, and later broadcasts do not reach it.
                LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(this);
                onProductPicked(intent.getParcelableExtra("com.dordatix.wac.manager.ui#EXTRA_SCAN_RESULT"));
            }
        }
    }

    // Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // The configuration extra is required: a missing bundle or key throws, and so does a key
        // whose value is null.
        if (bundle == null || !bundle.containsKey("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION"))
        {
            throw new IllegalStateException("missing mandatory param - please check start activity pattern");
        }

        WacConfiguration configuration = bundle.getParcelable("com.dordatix.wac.manager.ui#EXTRA_CONFIGURATION");
        if (configuration == null)
        {
            throw new IllegalArgumentException("missing configuration argument - please check start activity pattern");
        }

        WifiManagerCompat wifi = new WifiManagerCompat(this);
        ProductPickerPresenterImpl presenter = new ProductPickerPresenterImpl(wifi, new Handler(Looper.getMainLooper()));
        pickerDialog = new ProductPickerDialog(this, presenter, configuration);
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        if (!pickerShown)
        {
            pickerShown = true;
            ProductPickerDialog dialog = pickerDialog;
            // This callback, whose target is this activity, is what lets the listeners and the
            // presenter broadcast a result and finish the activity; close() and onDestroy clear
            // it.
            dialog.callback = new CallbackAdapter(this, 1);
            dialog.alertDialog.show();

            ProductPickerContract.View view = dialog.view;
            ProductPickerPresenterImpl presenter = (ProductPickerPresenterImpl) dialog.presenter;
            presenter.view = view;
            // The pattern must be set before the scan task runs, because scan results are filtered
            // with it.
            presenter.ssidPattern = Pattern.compile(dialog.configuration.productAccessPointRegex);

            // Scan right away and give up after one minute
            Handler handler = presenter.handler;
            // Removing any pending tasks first stops duplicate scans or timeouts from being
            // queued.
            handler.removeCallbacks(presenter.scanTask);
            handler.removeCallbacks(presenter.timeoutTask);
            handler.post(presenter.scanTask);
            handler.postDelayed(presenter.timeoutTask, 60000L);
        }
    }

    @Override
    public final void onDestroy()
    {
        ProductPickerDialog dialog = pickerDialog;
        if (dialog != null)
        {
            ProductPickerPresenterImpl presenter = (ProductPickerPresenterImpl) dialog.presenter;
            presenter.handler.removeCallbacks(presenter.scanTask);
            presenter.handler.removeCallbacks(presenter.timeoutTask);
            // Ends a scan still in flight, whose results would post the next scan.
            presenter.wifiManager.reset();
            // No result is reported from an activity that is going away.
            dialog.callback = null;
            dialog.alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
