/*
 * Reports whether location is on, counting either the network or the GPS provider; the informers
 * only log when it is off.
 */
package com.dordatix.android.wifi;

import android.content.Context;
import android.location.LocationManager;

final class WifiPermissionsUtils
{
	public static boolean isLocationEnabled(Context context)
	{
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
