/*
 * Holds one snapshot of Wi-Fi state passed from the interactor to the status view. The Builder
 * starts with no WifiInfo, Wi-Fi off and an empty list, and refreshStatus fills these before
 * constructing the snapshot.
 */
package com.dordatix.android.wifi.connectivity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

final class InternetConnectivityStatus {
  /**
   * Null when Wi-Fi is off, because refreshStatus only reads connection info while Wi-Fi is
   * enabled.
   */
  @Nullable public final WifiInfo wifiInfo;
  @NonNull public final ArrayList<ScanResult> scanResults;
  public final boolean wifiEnabled;

  public InternetConnectivityStatus(
      @Nullable WifiInfo wifiInfo,
      @NonNull ArrayList<ScanResult> scanResults,
      boolean wifiEnabled) {
    this.wifiInfo = wifiInfo;
    // The list is stored as given, not copied.
    this.scanResults = scanResults;
    this.wifiEnabled = wifiEnabled;
  }

  public static final class Builder {
    @Nullable public WifiInfo wifiInfo = null;
    public boolean wifiEnabled = false;
    @NonNull public final ArrayList<ScanResult> scanResults = new ArrayList<>();
  }
}
