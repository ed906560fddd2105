/*
 * Picks the scanner implementation for the API level once and exposes it as impl, together with
 * the listener contract for scan results and failures.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

class WifiScannerCompat
{
	final public WifiScannerImplICS impl;

	public WifiScannerCompat(Context context)
	{
		WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		Handler     handler     = new Handler(Looper.getMainLooper());

		// API 29+ gets the Q implementation; both get the same main-looper handler.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			impl = new WifiScannerImplQ(context, wifiManager, handler);
		else
			impl = new WifiScannerImplICS(context, wifiManager, handler);
	}

	public interface WifiScannerImpl
	{
		void clear();
	}

	public interface Listener
	{
		void onScanResults(List<ScanResult> scanResults);
		void onScanFailed(int reason);
	}
}
