/*
 * Describes a Wi-Fi network to connect to, with final fields, and is built through a mutable
 * Builder whose SSID is fixed when the Builder is made.
 */
package com.dordatix.android.wifi;

import android.net.wifi.ScanResult;

public final class WifiMatcher
{
	final public String ssid;
	final public String password;
	final public String bssid;
	final public String security;
	final public String capabilities;

	public WifiMatcher(String ssid, String password, String bssid, String security, String capabilities)
	{
		this.ssid         = ssid;
		this.password     = password;
		this.bssid        = bssid;
		this.security     = security;
		this.capabilities = capabilities;
	}

	public static final class Builder
	{
		public String password;
		public String bssid;
		public String security;
		public String capabilities;
		public final String ssid;

		public Builder(String ssid)
		{
			this.ssid = ssid;
			// Capabilities default to an empty string rather than null.
			this.capabilities = "";
		}

		public final WifiMatcher build()
		{
			return new WifiMatcher(ssid, password, bssid, security, capabilities);
		}
	}

	public static Builder fromScanResult(ScanResult result)
	{
		// Only the SSID and capabilities are copied; password, bssid and security stay null until
		// set. Appending to the empty default yields the scan's capabilities text, and a null
		// becomes "null".
		Builder builder = new Builder(result.SSID);
		builder.capabilities = builder.capabilities + result.capabilities;
		return builder;
	}
}
