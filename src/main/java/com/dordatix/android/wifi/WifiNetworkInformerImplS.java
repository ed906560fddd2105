/*
 * Extends the network informer for API 31+ and keeps the latest NetworkCapabilities of every Wi-Fi
 * network the callback reports, keyed by Network. It also keeps the transport info from the most
 * recent capabilities change. Wi-Fi details are read from that transport info rather than from
 * WifiManager. The callback adds or updates map entries on capabilities changes, removes them on
 * loss and posts a listener notification each time; unregister clears both the map and the
 * transport info.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

class WifiNetworkInformerImplS extends WifiNetworkInformerImplLollipop
{
	/**
	 * Comes from the latest capabilities change of any tracked network, not necessarily the active
	 * one.
	 */
	public TransportInfo                              transportInfo;
	/**
	 * Initialised only after the superclass constructor has built the callback; the callback reads
	 * it only when an event arrives.
	 */
	public final HashMap<Network,NetworkCapabilities> capabilitiesByNetwork = new HashMap<Network,NetworkCapabilities>();

	public WifiNetworkInformerImplS(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager)
	{
		super(context, connectivityManager, wifiManager);
	}

	@Override
	final public WifiInfo getWifiInfo()
	{
		checkRegistered();
		checkPermissions();

		// If the active network is not a tracked Wi-Fi network, for example mobile data or no
		// network at all, the lookup gives null and so does this method.
		Network currentNetwork = connectivityManager.getActiveNetwork();
		NetworkCapabilities capabilities = capabilitiesByNetwork.get(currentNetwork);
		if (capabilities != null && capabilities.getTransportInfo() instanceof WifiInfo)
		{
			WifiInfo currentWifiInfo = (WifiInfo)capabilities.getTransportInfo();
			return "<unknown ssid>".equals(currentWifiInfo.getSSID()) ? null : currentWifiInfo;
		}
		return null;
	}

	@Override
	final public List<Pair<Network,WifiInfo>> getConnectedNetworks()
	{
		return this.getNetworks(false);
	}

	@Override
	final public void unregister()
	{
		super.unregister();
		transportInfo = null;
		capabilitiesByNetwork.clear();
	}

	/**
	 * Used for backward compatibility
	 */
	@Deprecated
	@Override
	final public WifiInfo getWifiInfoLegacy()
	{
		checkRegistered();
		checkPermissions();

		// Can differ from getWifiInfo when several Wi-Fi networks exist, since this follows the
		// last capabilities event rather than the active network.
		return (transportInfo instanceof WifiInfo) && !"<unknown ssid>".equals(((WifiInfo)transportInfo).getSSID()) ? (WifiInfo)transportInfo : null;
	}

	@Override
	final public List<Pair<Network,WifiInfo>> getNetworks(boolean forceRequestCurrentNetwork)
	{
		checkRegistered();
		checkPermissions();

		List<Pair<Network,WifiInfo>> networks = new ArrayList<Pair<Network,WifiInfo>>();
		Set<Entry<Network, NetworkCapabilities>>          entrySet     = capabilitiesByNetwork.entrySet();
		Iterator<Entry<Network, NetworkCapabilities>>     iterable     = entrySet.iterator();

		while (iterable.hasNext())
		{
			Entry<Network, NetworkCapabilities> entry              = iterable.next();
			NetworkCapabilities                 capabilities       = entry.getValue();

			TransportInfo                       currentTransportInfo = ( capabilities != null ? capabilities.getTransportInfo() : null);
			if (currentTransportInfo instanceof WifiInfo)
			{
				WifiInfo currentWifiInfo = (WifiInfo)currentTransportInfo;

				// Here force true keeps entries whose SSID is the placeholder, and force false
				// drops them.
				if (forceRequestCurrentNetwork || !"<unknown ssid>".equals(currentWifiInfo.getSSID()))
				{
					networks.add(new Pair<Network,WifiInfo>(entry.getKey(), currentWifiInfo));
				}
			}
		}
		// Order follows HashMap iteration and is unspecified.
		return networks;
	}

	/**
	 * Create a Native Network Callback
	 */
	@Override
	final public ConnectivityManager.NetworkCallback createNetworkCallback()
	{
		// FLAG_INCLUDE_LOCATION_INFO asks the platform not to redact location-sensitive fields,
		// such as the SSID, in the WifiInfo carried by the capabilities.
		return new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO)
		{
			@Override
			public void onAvailable(Network network)
			{
				// Availability alone records nothing; a network enters the map only with its first
				// capabilities change.
				super.onAvailable(network);
				Logger.A("On Network available : %s", network);
			}

			@Override
			public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities)
			{
				super.onCapabilitiesChanged(network, networkCapabilities);
				Logger.A("On Network capabilities changed : %s", network);

				WifiNetworkInformerImplS.this.capabilitiesByNetwork.put(network, networkCapabilities);
				// Overwritten by every change on any network.
				WifiNetworkInformerImplS.this.transportInfo = networkCapabilities.getTransportInfo();

				WifiNetworkInformerImplS.this.notifyListeners();
				WifiNetworkInformerImplS.logNetworkList(WifiNetworkInformerImplS.this);
			}

			@Override
			public void onLost(Network network)
			{
				super.onLost(network);
				Logger.A("On Network lost : %s", network);

				// transportInfo is cleared when it came from the lost network.
				NetworkCapabilities lostCapabilities = WifiNetworkInformerImplS.this.capabilitiesByNetwork.remove(network);
				// The comparison is by reference against the object last stored.
				if (lostCapabilities != null && lostCapabilities.getTransportInfo() == WifiNetworkInformerImplS.this.transportInfo)
				{
					WifiNetworkInformerImplS.this.transportInfo = null;
				}

				// Listeners are notified even when the lost network was never in the map.
				WifiNetworkInformerImplS.this.notifyListeners();
				WifiNetworkInformerImplS.logNetworkList(WifiNetworkInformerImplS.this);
			}
		};
	}

	// --------------------------------------------------------------------------------------------
	// Tools
	// --------------------------------------------------------------------------------------------

	static public void logNetworkList(WifiNetworkInformerImplS instance)
	{
		// Builds one "[ network ; ssid ] " segment per tracked Wi-Fi network; the line is logged
		// even when no segment was added.
		Set<Entry<Network, NetworkCapabilities>>          entrySet     = instance.capabilitiesByNetwork.entrySet();
		Iterator<Entry<Network, NetworkCapabilities>>     iterable     = entrySet.iterator();
		StringBuilder                                     builder      = new StringBuilder();

		while (iterable.hasNext())
		{
			Entry<Network, NetworkCapabilities> entry              = iterable.next();
			NetworkCapabilities                 capabilities       = entry.getValue();
			TransportInfo              transportInfo = ( capabilities != null ? capabilities.getTransportInfo() : null);

			if (transportInfo instanceof WifiInfo)
			{
				WifiInfo currentWifiInfo = (WifiInfo)transportInfo;

				builder.append("[ ").append(entry.getKey()).append(" ; ").append(currentWifiInfo.getSSID()).append(" ] ");
			}
		}
		Logger.A("Current network list -> %s", builder.toString());
	}
}
