/*
 * Holds the Wi-Fi network informer for the running API level and ties its network callback to the
 * app's foreground state. The implementation is chosen once in the constructor. An
 * ActivityForegroundRegistrar on the application then calls onForeground to register the callback
 * and onBackground to unregister it. Until the first registration, the implementation's getters
 * that call checkRegistered throw.
 */
package com.dordatix.android.wifi;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.Collections;
import java.util.List;

final class WifiNetworkInformerCompat
{
	public static WifiNetworkInformerCompat instance        = null;
	public final  WifiNetworkInformerImplLollipop impl;

	public WifiNetworkInformerCompat(Context context)
	{
		WifiManager       wifiManager        = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		ConnectivityManager connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// API 31+ gets the subclass that tracks capabilities for every Wi-Fi network; older levels
		// keep a single stored network.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			impl = new WifiNetworkInformerImplS(context, connectivityManager, wifiManager);
		else
			impl = new WifiNetworkInformerImplLollipop(context, connectivityManager, wifiManager);

		new ActivityForegroundRegistrar((Application)context.getApplicationContext(), ActivityForegroundRegistrar.STOP_DELAY_MS, Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), new ForegroundListener(this) { @Override public void onForeground()
		{
			WifiNetworkInformerImplLollipop informer = impl;
			Logger.h("Register to network updates");
			// The registered flag means repeated foreground events register only once per
			// unregister; callbackRegistered is not cleared by unregister, so getters keep working
			// after the app goes to the background.
			if (!informer.registered)
			{
				informer.registered = true;
				informer.callbackRegistered = true;
				informer.connectivityManager.registerNetworkCallback(informer.request, informer.callback);
			}
		}});
	}

	/**
	 * Told by ActivityForegroundRegistrar when the app comes to the front (register to network
	 * updates) and when it has stayed in the background long enough (unregister).
	 */
	abstract static class ForegroundListener
	{
		public final WifiNetworkInformerCompat owner;

		ForegroundListener(WifiNetworkInformerCompat owner)
		{
			this.owner = owner;
		}

		public abstract void onForeground();

		public void onBackground()
		{
			owner.impl.unregister();
		}
	}

	public interface WifiNetworkInformerImpl
	{
		WifiInfo getWifiInfo();

		@Deprecated
		WifiInfo getWifiInfoLegacy();

		List<Pair<Network,WifiInfo>> getConnectedNetworks();

		void unregister();
	}
}
