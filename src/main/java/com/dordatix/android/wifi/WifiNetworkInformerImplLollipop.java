/*
 * Tracks the current Wi-Fi network through a ConnectivityManager callback limited to Wi-Fi
 * transport and answers connection queries from WifiManager. Each callback event updates the
 * stored network and posts a listener notification to the main looper; unregister drops the
 * callback and clears the network. Network queries first require that the callback was registered
 * at least once. They then log a missing location permission or a disabled location service, and
 * finally pair the stored network with the current connection info.
 */
package com.dordatix.android.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WifiNetworkInformerImplLollipop implements WifiNetworkInformerCompat.WifiNetworkInformerImpl
{
	public final ConnectivityManager.NetworkCallback callback;
	public final ConnectivityManager                 connectivityManager;
	public final NetworkRequest                      request;
	public final WifiManager                         wifiManager;
	public Network                                   network;
	public final Context                             context;
	public final Handler                             handler;

	/**
	 * registered follows the live callback and is cleared by unregister; callbackRegistered only
	 * records that a registration ever happened and gates the getters through checkRegistered.
	 */
	public boolean registered;
	public boolean callbackRegistered;

	/**
	 * Each listener is paired with a flag; WifiManagerCompat adds and removes entries in this list
	 * directly.
	 */
	public final ArrayList<Pair<WifiManagerCompat.WifiInformerListener,Boolean>> listeners;

	public WifiNetworkInformerImplLollipop(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager)
	{
		this.wifiManager        = wifiManager;
		this.context            = context;
		this.connectivityManager= connectivityManager;
		this.callbackRegistered = false;
		this.request            = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
		// Called from the constructor, so a subclass override runs before the subclass's own field
		// initializers and must not use those fields while building the callback.
		this.callback           = this.createNetworkCallback();
		this.listeners          = new ArrayList<Pair<WifiManagerCompat.WifiInformerListener,Boolean>>();
		// Network callbacks can arrive off the main thread; notifications are posted through this
		// handler so listeners run on the main looper.
		this.handler            = new Handler(Looper.getMainLooper());
	}

	// --------------------------------------------------------------------------------------------
	// Create a Native Network Callback
	// --------------------------------------------------------------------------------------------

	public ConnectivityManager.NetworkCallback createNetworkCallback()
	{
		return new ConnectivityManager.NetworkCallback()
		{
			@Override
			public void onAvailable(Network network)
			{
				super.onAvailable(network);
				Logger.A("On Network available : %s", network);
				// Any Wi-Fi network that appears or changes replaces the stored one, so with
				// several networks the last event wins.
				WifiNetworkInformerImplLollipop.this.network = network;
				WifiNetworkInformerImplLollipop.this.notifyListeners();
			}

			@Override
			public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities)
			{
				super.onCapabilitiesChanged(network, networkCapabilities);
				Logger.A("On Network capabilities changed : %s", network);
				WifiNetworkInformerImplLollipop.this.network = network;
				WifiNetworkInformerImplLollipop.this.notifyListeners();
			}

			@Override
			public void onLost(Network network)
			{
				super.onLost(network);
				Logger.A("On Network lost : %s", network);
				// Compared by equality; losing any other network changes nothing and notifies
				// nobody.
				if(network.equals(WifiNetworkInformerImplLollipop.this.network))
				{
					WifiNetworkInformerImplLollipop.this.network = null;
					WifiNetworkInformerImplLollipop.this.notifyListeners();
				}
			}
		};
	}

	// --------------------------------------------------------------------------------------------
	// Getters
	// --------------------------------------------------------------------------------------------

	@Override
	public WifiInfo getWifiInfo()
	{
		// Does not call checkRegistered, so before API 31 this works even before the callback is
		// registered.
		return getWifiInfoLegacy();
	}

	/**
	 * Get all currently connected wifi networks
	 * @return a list of Network / WifiInfo pairs
	 */
	@Override
	public List<Pair<Network,WifiInfo>> getConnectedNetworks()
	{
		return getNetworks(false);
	}

	/**
	 * Unregister from network updates
	 */
	@Override
	public void unregister()
	{
		Logger.h("Unregister from network updates");
		if (registered)
		{
			registered = false;
			connectivityManager.unregisterNetworkCallback(callback);
		}
		// Cleared even when nothing was registered.
		network = null;
	}

	// --------------------------------------------------------------------------------------------
	// Network Info
	// --------------------------------------------------------------------------------------------

	/**
	 * Used for backward compatibility
	 */
	@Override
	public WifiInfo getWifiInfoLegacy()
	{
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// A placeholder SSID is reported as no connection at all; a null from WifiManager stays
		// null.
		return wifiInfo != null && "<unknown ssid>".equals(wifiInfo.getSSID()) ? null : wifiInfo;
	}

	public List<Pair<Network,WifiInfo>> getNetworks(boolean forceRequestCurrentNetwork)
	{
		checkRegistered();
		checkPermissions();

		WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();

		// Example: with a stored network and a placeholder SSID, force false still returns the
		// pair while force true returns an empty list; with no stored network the list is always
		// empty.
		if (network != null && currentWifiInfo != null && (!forceRequestCurrentNetwork || !"<unknown ssid>".equals(currentWifiInfo.getSSID())))
		{
			return Collections.singletonList(new Pair<Network,WifiInfo>(network, currentWifiInfo));
		}
		return new ArrayList<Pair<Network,WifiInfo>>();
	}

	public final void checkRegistered()
	{
		// Throws IllegalStateException only if no registration ever happened, so an empty result
		// here always means no matching connection.
		if (!callbackRegistered)
			throw new IllegalStateException("Network callback never registered, no network info could be returned");
	}

	public final void checkPermissions()
	{
		// Both checks only log; the query goes on either way.
		boolean permission_is_granted = (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
		if (!permission_is_granted)
			Logger.E("scan wifi permission missing, trying to request it from user");

		if (!WifiPermissionsUtils.isLocationEnabled(this.context))
			Logger.E("Location service disabled, trying to request it from user");
	}

	// --------------------------------------------------------------------------------------------
	// Internal Events
	// --------------------------------------------------------------------------------------------

	public final void notifyListeners()
	{
		// ActionRunner runs later on the main looper, not during this call.
		this.handler.post(new ActionRunner(this, 1));
	}
}
