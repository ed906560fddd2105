/*
 * Wraps Wi-Fi enabling, scanning, connecting and connection info behind small listener interfaces.
 * Scan and connect first ask the enabler to turn Wi-Fi on. The enabler's success callback then
 * starts the scanner or the connector, whose callbacks are passed to the caller's listener with
 * remapped error codes. Each stage keeps a map from the caller's listener to its internal wrapper.
 * An entry is added when the stage starts and removed when the stage reports back, so a repeated
 * request with the same listener while one is pending reuses the wrapper. Connection info and
 * network-change listeners come from one informer shared by every instance.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.dordatix.android.wifi.connectivity.InternetConnectivityActivity;
import com.dordatix.logger.Logger;

import app.home.filters.MultiKeyComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WifiManagerCompat
{
	final public Context                   context;
	final public WifiEnablerCompat         enabler;
	final public WifiScannerCompat         scanner;
	final public WifiConnectorCompat       connector;
	final public WifiConfiguratorCompat    configurator;
	final public WifiNetworkInformerCompat informer;

	/**
	 * Second-stage wrappers, created only after the enabler succeeds and removed when the scanner
	 * or connector answers.
	 */
	final public HashMap<WifiScanListener,       WifiScannerCompat.Listener>      scanCallbacks;
	final public HashMap<WifiConnectionListener, WifiConnectorCompat.Listener>    connectCallbacks;
	/**
	 * First-stage wrappers handed to the enabler; each removes its own entry in onSuccess or
	 * onFailure before going on.
	 */
	final public HashMap<WifiScanListener,       WifiEnablerCompat.Listener>      scanListeners;
	final public HashMap<WifiConnectionListener, WifiEnablerCompat.Listener>      connectListeners;
	final public HashMap<WifiEnablingListener,   WifiEnablerCompat.Listener>      enableListeners;

	final public WifiManager wifiManager;

	public WifiManagerCompat(Context context)
	{
		WifiEnablerCompat      enabler      = new WifiEnablerCompat(context);
		WifiScannerCompat      scanner      = new WifiScannerCompat(context);
		WifiConnectorCompat    connector    = new WifiConnectorCompat(context);
		WifiConfiguratorCompat configurator = new WifiConfiguratorCompat(context);

		// Fetched from the application context, so this reference does not depend on the lifetime
		// of the context passed in.
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		this.context      = context;
		this.enabler      = enabler;
		this.scanner      = scanner;
		this.connector    = connector;
		this.configurator = configurator;

		this.scanListeners      = new HashMap<WifiScanListener,       WifiEnablerCompat.Listener>();
		this.scanCallbacks      = new HashMap<WifiScanListener,       WifiScannerCompat.Listener>();
		this.connectListeners   = new HashMap<WifiConnectionListener, WifiEnablerCompat.Listener>();
		this.connectCallbacks   = new HashMap<WifiConnectionListener, WifiConnectorCompat.Listener>();
		this.enableListeners    = new HashMap<WifiEnablingListener,   WifiEnablerCompat.Listener>();

		this.wifiManager = wifiManager;

		// The network informer is shared by every instance
		if (WifiNetworkInformerCompat.instance == null)
		{
			// Built with the first caller's context; later instances reuse it whatever context
			// they get, and the static is only assigned here.
			WifiNetworkInformerCompat.instance = new WifiNetworkInformerCompat(context);
		}
		this.informer = WifiNetworkInformerCompat.instance;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			// Only logged; isStaConcurrencyForLocalOnlyConnectionsSupported exists from API 31,
			// hence the guard.
			Logger.E("Phone support Wifi Concurrently on peer to peer connection : " + wifiManager.isStaConcurrencyForLocalOnlyConnectionsSupported());
		}
	}

	// --------------------------------------------------------------------------------------------
	// Open Android native wifi's settings/picker Activity
	// --------------------------------------------------------------------------------------------

	static public void openWifiSettings(Context context)
	{
		// Picks the screen by API level: 33+ gets the PICK_WIFI_NETWORK action, 31–32 the Wi-Fi
		// settings panel, 29–30 the internet connectivity panel, and anything older opens
		// InternetConnectivityActivity.
		Intent intent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			intent = new Intent(Settings.Panel.ACTION_WIFI);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
		}
		else
		{
			intent = new Intent(context, InternetConnectivityActivity.class);
			// NEW_TASK lets this explicit intent start when the given context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Open the Wi-Fi network picker
	 * @param context A Context used to start this Intent
	 */
	static public void openWifiPicker(Context context)
	{
		// Unlike openWifiSettings, API 29–32 all get the Wi-Fi panel here, and only 33+ uses the
		// picker action.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			context.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			context.startActivity(new Intent(Settings.Panel.ACTION_WIFI));
		}
		else
		{
			Intent intent = new Intent(context, InternetConnectivityActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	// --------------------------------------------------------------------------------------------
	// Configure connection to a Wifi NETWORK
	// --------------------------------------------------------------------------------------------

	public interface WifiConnectionListener
	{
		/**
		 * Called with this to notify that connection has failed.
		 *
		 * @param reason the reason of the connection failure
		 */
		void onConnectFailed(int reason);

		/**
		 * Called with this to notify that connection was successful.
		 */
		void onConnected();
	};

	public final void connect(ScanResult scanResult, WifiConnectionListener listener)
	{
		// Goes straight to the configurator without enabling Wi-Fi first, unlike
		// connectAfterEnable; this request leaves onConfigurationRemoved empty, so that event does
		// nothing here.
		WifiManagerRequest innerListener = new WifiManagerRequest(this, listener)
		{
			@Override
			public void onConfigurationRemoved() { }
		};
		configurator.impl.configure(scanResult, innerListener);
	}

	// --------------------------------------------------------------------------------------------
	// Connect to a Wifi network
	// --------------------------------------------------------------------------------------------

	/**
	 * Enable the Wi-Fi if needed, then connect to the network described by the matcher.
	 *
	 * @param filter A matcher describing the network to connect to
	 * @param listener A listener which will be called on connection success or failure.
	 */
	final public void connectAfterEnable(WifiMatcher filter, WifiConnectionListener listener)
	{
		// A second call with the same listener before the enabler answers finds the first call's
		// wrapper, so the filter from the first call is the one used and the new filter is
		// dropped.
		WifiEnablerCompat.Listener connectListener = connectListeners.get(listener);

		if (connectListener == null)
		{
			connectListener = new ConnectAfterEnableListener(filter, listener);
			connectListeners.put(listener, connectListener);
		}

		// Always asks for Wi-Fi on; the connection itself starts in
		// ConnectAfterEnableListener.onSuccess.
		enabler.enable(true, connectListener);
	}

	// --------------------------------------------------------------------------------------------
	// Enable / Disable Wifi NETWORK status
	// --------------------------------------------------------------------------------------------

	public interface WifiEnablingListener
	{
		/**
		 * Called with this to notify that the state could not be properly set.
		 *
		 * @param reason the reason for the failure
		 */
		void onEnableFailed(int reason);

		/**
		 * Called with this to notify that the state has been set.
		 *
		 * @param statusChanged the status reported by the enabler
		 */
		void onEnableSucceeded(boolean statusChanged);
	};

	final public void setWifiEnabled(final boolean enable, WifiEnablingListener listener)
	{
		// Same reuse as connectAfterEnable: a pending wrapper for this listener is kept, but the
		// enable flag passed now is still sent to the enabler.
		WifiEnablerCompat.Listener enablerListener = enableListeners.get(listener);

		if (enablerListener == null)
		{
			enablerListener = new InternalEnableListener(listener);
			enableListeners.put(listener, enablerListener);
		}

		enabler.enable(enable, enablerListener);
	}

	// --------------------------------------------------------------------------------------------
	// Get the Wifi Current Network Connection info
	// --------------------------------------------------------------------------------------------

	public final WifiInfo getWifiInfo()
	{
		// On API 31+ the shared informer throws IllegalStateException here until its network
		// callback has been registered once; the older implementation does not check.
		return informer.impl.getWifiInfo();
	}

	/**
	 * Used for backward compatibility
	 */
	@Deprecated
	final public WifiInfo getWifiInfoLegacy()
	{
		return informer.impl.getWifiInfoLegacy();
	}

	// --------------------------------------------------------------------------------------------
	// Get all Android Network currently connected Wifi
	// --------------------------------------------------------------------------------------------

	final public List<Pair<Network,WifiInfo>> getConnectedNetworks()
	{
		// Both informer implementations call checkRegistered on this path, so it throws
		// IllegalStateException until the foreground callback has registered the network callback
		// at least once.
		return informer.impl.getConnectedNetworks();
	}

	// --------------------------------------------------------------------------------------------
	// GET ALL CURRENT SCAN RESULTS
	// --------------------------------------------------------------------------------------------

	final public List<ScanResult> getScanResults()
	{
		// Reads the platform's cached results; this does not start a scan, scan does.
		List<ScanResult> scanResults = wifiManager.getScanResults();

		if (scanResults != null && !scanResults.isEmpty())
		{
			// Keep only the strongest access point of each SSID
			HashMap<String, ScanResult> scans = new HashMap<>();

			for (ScanResult scanResult : scanResults)
			{
				// Results with an empty SSID, such as hidden networks, are dropped.
				if (!TextUtils.isEmpty(scanResult.SSID))
				{
					ScanResult currentScanResult = scans.get(scanResult.SSID);
					// Equal levels keep the first result seen. Example: Home at -70 then Home at
					// -50 leaves the -50 entry, since -70 < -50.
					if (currentScanResult == null || currentScanResult.level < scanResult.level)
					{
						scans.put(scanResult.SSID, scanResult);
					}
				}
			}
			// HashMap order is lost here, so the sort below alone sets the final order.
			scanResults = new ArrayList<>(scans.values());
			Collections.sort(scanResults, new MultiKeyComparator(7));
		}

		// Null from the platform becomes an empty list; an empty platform list is returned as it
		// came.
		if (scanResults == null)
		{
			scanResults = new ArrayList<ScanResult>();
		}
		return scanResults;
	}

	// --------------------------------------------------------------------------------------------
	// Set a listener to be called when network state changes
	// --------------------------------------------------------------------------------------------

	public interface WifiInformerListener
	{
		/**
		 * Called when the network / connectivity changed.
		 * @param networks all currently connected networks
		 */
		void onNetworksChanged(List<Pair<Network,WifiInfo>> networks);
	};

	final public void addInformerListener(WifiInformerListener listener)
	{
		// The list is shared by every WifiManagerCompat because the informer is. notifyListeners
		// only posts to the main looper, so delivery happens after this call returns.
		informer.impl.listeners.add(new Pair<>(listener, Boolean.FALSE));
		informer.impl.notifyListeners();
	}

	final public void removeInformerListener(WifiInformerListener listener)
	{
		// Matches by identity and removes the first match only; the return right after remove ends
		// the for-each before its iterator can throw ConcurrentModificationException.
		List<Pair<WifiInformerListener,Boolean>> listeners = informer.impl.listeners;
		for (Pair<WifiInformerListener,Boolean> entry : listeners)
		{
			if (entry.first == listener)
			{
				listeners.remove(entry);
				return;
			}
		}
	}

	// --------------------------------------------------------------------------------------------
	// Scan for Wi-Fi NETWORK connections
	// --------------------------------------------------------------------------------------------

	public interface WifiScanListener
	{
		/**
		 * Called when a scan has failed.
		 */
		void onScanFailed();

		/**
		 * Called when a scan is completed
		 *
		 * @param scanResults a list of available networks around the Android device
		 */
		void onScanResults(List<ScanResult> scanResults);
	};

	final public void scan(WifiScanListener listener)
	{
		WifiEnablerCompat.Listener scanListener = scanListeners.get(listener);

		if (scanListener == null)
		{
			scanListener = new ScanAfterEnableListener(listener);
			scanListeners.put(listener, scanListener);
		}

		// Scanning starts in ScanAfterEnableListener.onSuccess once Wi-Fi is on.
		enabler.enable(true, scanListener);
	}

	// --------------------------------------------------------------------------------------------
	// Inner Classes
	// --------------------------------------------------------------------------------------------

	final public class InternalEnableListener implements WifiEnablerCompat.Listener
	{
		public final WifiEnablingListener listener;

		public InternalEnableListener(WifiEnablingListener listener)
		{
			this.listener = listener;
		}

		@Override
		final public void onSuccess(boolean statusChanged)
		{
			// The entry is removed before calling out, so the caller can start a new request from
			// inside the callback and get a fresh wrapper.
			enableListeners.remove(listener);
			listener.onEnableSucceeded(statusChanged);
		}

		@Override
		final public void onFailure(int reason)
		{
			int error;

			enableListeners.remove(listener);

			// Enabler reasons 2 and 3 pass through unchanged; every other value, 0 and negatives
			// included, becomes 1.
			switch (reason)
			{
			case 2:
				error = 2;
				break;
			case 3:
				error = 3;
				break;
			default:
				error = 1;
				break;
			}
			listener.onEnableFailed(error);
		}
	}

	final public class ConnectAfterEnableListener implements WifiEnablerCompat.Listener
	{
		public final WifiConnectionListener listener;
		public final WifiMatcher            matcher;

		public ConnectAfterEnableListener(WifiMatcher matcher, WifiConnectionListener listener)
		{
			this.matcher  = matcher;
			this.listener = listener;
		}

		@Override
		final public void onSuccess(boolean statusChanged)
		{
			// The enable stage is over, so its entry goes; the connect stage gets its own entry in
			// connectCallbacks below.
			connectListeners.remove(listener);

			WifiConnectorCompat.Listener connectListener = WifiManagerCompat.this.connectCallbacks.get(listener);

			if (connectListener == null)
			{
				connectListener = new InternalConnectionListener(listener);
				connectCallbacks.put(listener, connectListener);
			}

			// From here on this works directly on the connector implementation's shared state: its
			// listener list and currentMatcher.
			WifiConnectorImplICS connectorImpl = connector.connector;
			String ssid = matcher.ssid;
			Logger.h("Requesting to connect to %s", ssid);
			// Taken out before the cancellation notices below so this request's own wrapper is not
			// failed by them; it is added back afterwards.
			connectorImpl.listeners.remove(connectListener);

			// Cancel the pending connection when the requested network or password differs
			WifiMatcher previousMatcher = connectorImpl.currentMatcher;
			if (previousMatcher == null)
			{
				Logger.h("No previous connection to cancel");
			}
			else
			{
				String previousSsid = previousMatcher.ssid;
				if (!ssid.equals(previousSsid))
				{
					Logger.h("Cancel previous connection %s due to new SSID", previousSsid);
					connectorImpl.notifyFailure(1);
				}
				// Both checks can fire, so the earlier request may get failure 1 and then failure
				// 2. TextUtils.equals treats two nulls as equal, so a null password only counts as
				// a change when the old one was not null.
				if (!TextUtils.equals(previousMatcher.password, matcher.password))
				{
					Logger.h("Cancel previous connection %s due to new PWD", previousSsid);
					connectorImpl.notifyFailure(2);
				}
			}
			// Set before isConnectedTo, so the new matcher becomes current whichever branch runs.
			connectorImpl.currentMatcher = matcher;
			if (connectorImpl.isConnectedTo(matcher))
			{
				Logger.h("Already connected to the requested wifi");
				// Registered before notifySuccess so this request is answered at once, without a
				// reconnect.
				connectorImpl.listeners.add(connectListener);
				connectorImpl.notifySuccess();
			}
			else
			{
				connectorImpl.listeners.add(connectListener);
				WifiMatcher currentMatcher = connectorImpl.currentMatcher;
				if (currentMatcher != null)
				{
					connectorImpl.connectTo(currentMatcher);
				}
			}
		}

		@Override
		final public void onFailure(int reason)
		{
			int error;

			connectListeners.remove(listener);

			switch (reason)
			{
			case 2:
				error = 2;
				break;
			case 3:
				error = 3;
				break;
			default:
				error = 1;
				break;
			}
			listener.onConnectFailed(error);
		}
	}

	final public class ScanAfterEnableListener implements WifiEnablerCompat.Listener
	{
		public final WifiScanListener listener;

		public ScanAfterEnableListener(WifiScanListener listener)
		{
			this.listener = listener;
		}

		@Override
		final public void onSuccess(boolean statusChanged)
		{
			scanListeners.remove(listener);

			WifiScannerCompat.Listener scanCallback = WifiManagerCompat.this.scanCallbacks.get(listener);

			if (scanCallback == null)
			{
				scanCallback = new InternalScanListener(listener);
				scanCallbacks.put(listener, scanCallback);
			}
			// Results come back later through InternalScanListener, which clears the scanCallbacks
			// entry.
			scanner.impl.requestScan(scanCallback);
		}

		@Override
		final public void onFailure(int reason)
		{
			// The enabler's reason is not forwarded; WifiScanListener.onScanFailed takes none.
			scanListeners.remove(listener);
			listener.onScanFailed();
		}
	}

	final public class InternalConnectionListener implements WifiConnectorCompat.Listener
	{
		public final WifiConnectionListener listener;

		public InternalConnectionListener(WifiConnectionListener listener)
		{
			this.listener = listener;
		}

		@Override
		final public void onConnected(String ssid, String bssid)
		{
			connectCallbacks.remove(listener);
			// The ssid and bssid reported by the connector are not passed on.
			listener.onConnected();
		}

		@Override
		final public void onError(int reason)
		{
			int error;

			connectCallbacks.remove(listener);

			// Connector reasons 1–7 are shifted to 8–14, which keeps them apart from the
			// enable-stage codes 1–3; for example reason 4 becomes 11, and any other value becomes
			// 15.
			switch (reason)
			{
			case 1:
				error = 8;
				break;
			case 2:
				error = 9;
				break;
			case 3:
				error = 10;
				break;
			case 4:
				error = 11;
				break;
			case 5:
				error = 12;
				break;
			case 6:
				error = 13;
				break;
			case 7:
				error = 14;
				break;
			default:
				error = 15;
				break;
			}
			listener.onConnectFailed(error);
		}
	}

	final public class InternalScanListener implements WifiScannerCompat.Listener
	{
		public final WifiScanListener listener;

		public InternalScanListener(WifiScanListener listener)
		{
			this.listener = listener;
		}

		@Override
		final public void onScanResults(List<ScanResult> scanResults)
		{
			WifiManagerCompat.this.scanCallbacks.remove(listener);
			listener.onScanResults(scanResults);
		}

		@Override
		final public void onScanFailed(int reason)
		{
			WifiManagerCompat.this.scanCallbacks.remove(listener);
			// The scanner's reason is dropped here as well.
			listener.onScanFailed();
		}
	}

	// --------------------------------------------------------------------------------------------
	// Global management
	// --------------------------------------------------------------------------------------------

	final public void reset()
	{
		// Stops the stages in the order enabler, scanner, connector; the listener maps and the
		// shared informer are left as they are.
		Logger.p("Clearing internal - stopping every operation in progress");

		enabler.impl.reset();
		scanner.impl.clear();
		connector.connector.reset(false);
	}
}
