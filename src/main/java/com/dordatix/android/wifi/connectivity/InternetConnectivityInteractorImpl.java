/*
 * Collects Wi-Fi state through WifiManagerCompat and pushes it to the attached view as an
 * InternetConnectivityStatus. Each listener built in the constructor either refreshes the status
 * or shows an error on the view. The poll runnable refreshes every 5 seconds on the main looper.
 * Every status push goes through refreshStatus, which does nothing while view is null, so the
 * dialog controls updates by setting and clearing view.
 */
package com.dordatix.android.wifi.connectivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.zallevex.R;

import java.util.ArrayList;
import java.util.List;

class InternetConnectivityInteractorImpl implements InternetConnectivityContract.Interactor {
  /**
   * Set by the dialog in onResume and cleared in onPause; every callback checks it for null.
   */
  public InternetConnectivityContract.View view;
  public final WifiManagerCompat wifiManager;
  public final WifiManagerCompat.WifiEnablingListener enablingListener;
  public final WifiManagerCompat.WifiConnectionListener connectionListener;
  public final WifiManagerCompat.WifiScanListener scanListener;
  public final Context context;
  public final Handler handler;
  public final Runnable pollRunnable;

  public InternetConnectivityInteractorImpl(Context context) {
    this.context = context;
    this.wifiManager = new WifiManagerCompat(context);
    this.enablingListener =
        new WifiManagerCompat.WifiEnablingListener() {
          @Override
          public final void onEnableFailed(int errorCode) {
            if (view != null) {
              view.showError(context.getString(R.string.LWI__ERROR_ENABLE));
            }
          }

          @Override
          public final void onEnableSucceeded(boolean enabled) {
            // The status refreshes whether or not Wi-Fi ended up enabled; a scan starts only when
            // it did.
            refreshStatus();
            if (enabled) {
              wifiManager.scan(scanListener);
            }
          }
        };
    this.connectionListener =
        new WifiManagerCompat.WifiConnectionListener() {

          @Override
          public final void onConnectFailed(int errorCode) {
            if (view != null) {
              view.showError(context.getString(R.string.LWI__ERROR_CONNECTION));
            }
          }

          @Override
          public final void onConnected() {
            refreshStatus();
          }
        };
    this.scanListener =
        new WifiManagerCompat.WifiScanListener() {
          @Override
          public final void onScanResults(List<ScanResult> scanResults) {
            refreshStatus();
          }

          @Override
          public final void onScanFailed() {}
        };
    // Bound to the main looper, so the poll and the view updates it triggers run on the UI thread.
    this.handler = new Handler(Looper.getMainLooper());
    this.pollRunnable =
        new Runnable() {
          @Override
          public final void run() {
            refreshStatus();
            // Reposts itself, so a single post keeps polling until removeCallbacks is called with
            // this runnable.
            handler.postDelayed(this, 5000L);
          }
        };
  }

  @SuppressLint("MissingPermission")
  public final void refreshStatus() {
    if (view != null) {
      final InternetConnectivityStatus.Builder statusBuilder =
          new InternetConnectivityStatus.Builder();
      statusBuilder.wifiEnabled = wifiManager.wifiManager.isWifiEnabled();
      // A fresh builder starts with an empty list and no WifiInfo. With Wi-Fi off, the status
      // therefore carries no results and a null wifiInfo.
      ArrayList<ScanResult> scanResults = statusBuilder.scanResults;
      if (wifiManager.wifiManager.isWifiEnabled()) {
        List<ScanResult> results = wifiManager.getScanResults();
        // The list is cleared before the copy so each status holds only the latest results.
        scanResults.clear();
        scanResults.addAll(results);
        statusBuilder.wifiInfo = wifiManager.getWifiInfoLegacy();
      }
      // The builder's own list object becomes the status's list.
      view.setViewModel(
          new InternetConnectivityStatus(
              statusBuilder.wifiInfo, scanResults, statusBuilder.wifiEnabled));
    }
  }
}
