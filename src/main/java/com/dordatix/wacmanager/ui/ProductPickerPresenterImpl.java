/*
 * Runs picker polling on a Handler. A scan task asks the Wi-Fi manager to scan; the listener
 * filters the results by SSID pattern into the dialog's list and schedules the next scan ten
 * seconds later; a timeout task ends picking. view and ssidPattern are set from outside before the
 * first scan. stopPicking cancels both tasks and resets the Wi-Fi manager, and if a view is
 * attached it also reports an empty pick and closes the dialog.
 */
package com.dordatix.wacmanager.ui;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Parcelable;

import app.callbacks3.CallbackAdapter;
import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.android.wifi.WifiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class ProductPickerPresenterImpl implements ProductPickerContract.Presenter
{
    public final WifiManagerCompat wifiManager;
    public final Handler handler;
    public final WifiManagerCompat.WifiScanListener scanListener;

    public final PresenterTask scanTask, timeoutTask;

    public ProductPickerContract.View view;
    public Pattern ssidPattern;

    public ProductPickerPresenterImpl(WifiManagerCompat wifiManager, Handler handler)
    {
        this.wifiManager = wifiManager;
        this.handler = handler;

        this.scanTask = new PresenterTask(this, 0);
        this.timeoutTask = new PresenterTask(this, 1);

        this.scanListener = new WifiManagerCompat.WifiScanListener()
        {
            @Override
            public final void onScanFailed()
            {
                // A failed scan is retried on the same ten-second interval instead of ending the
                // session.
                handler.postDelayed(scanTask, 10_000L);
            }

            @Override
            public final void onScanResults(List<ScanResult> scanResults)
            {
                ProductPickerContract.View view = ProductPickerPresenterImpl.this.view;
                if (view != null)
                {
                    ArrayList<ScanResult> results = new ArrayList<>();
                    for (ScanResult result : scanResults)
                    {
                        String ssid = WifiUtils.stripQuotes(result.SSID);
                        // The whole quote-stripped SSID must match: with a pattern such as
                        // Prod-.*, the SSID Prod-12 passes but MyProd-12 does not.
                        if (ssid.matches(ssidPattern.pattern()))
                        {
                            results.add(result);
                        }
                    }

                    ((ProductPickerDialog.DialogView) view).dialog.pickerView.setViewModel(results);
                }

                // The next scan is scheduled even when no view is attached; the removeCallbacks
                // and reset calls in stopPicking end this loop.
                handler.postDelayed(scanTask, 10_000L);
            }
        };
    }

    /**
     * Called by the timeout task and by close(); once close() has cleared the view, this only
     * cancels the tasks and resets the Wi-Fi manager.
     */
    public final void stopPicking()
    {
        handler.removeCallbacks(scanTask);
        handler.removeCallbacks(timeoutTask);
        wifiManager.reset();

        ProductPickerContract.View view = this.view;
        if (view != null)
        {
            ProductPickerDialog dialog = ((ProductPickerDialog.DialogView) view).dialog;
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
}
