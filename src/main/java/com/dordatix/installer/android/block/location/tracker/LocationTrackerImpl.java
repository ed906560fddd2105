/*
 * Keeps the most accurate position reported by the GPS and network providers and answers queries
 * with the better of the two. The listener built in the constructor updates gpsLocation and
 * networkLocation as fixes arrive. getBestLocation reads those two fields and falls back to the
 * LocationManager's last known positions when neither has been set. stopTracking detaches the
 * listener.
 */
package com.dordatix.installer.android.block.location.tracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dordatix.logger.Logger;

public class LocationTrackerImpl implements LocationTracker {

    public final LocationListener locationListener;
    public final Context context;
    public final LocationManager locationManager;
    /**
     * Best GPS fix seen so far, null until the first GPS callback; Android accuracy is a radius in
     * meters, so a smaller value is better.
     */
    public Location gpsLocation;
    public Location networkLocation;
    /**
     * Guards stopTracking: updates are removed only while this is true.
     */
    public boolean locationUpdatesActive = false;

    public LocationTrackerImpl(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Null fixes are skipped, and fixes from any provider other than GPS or network
                // fall through both branches and are ignored.
                if (location == null) {
                    return;
                }
                if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    // A new fix replaces the stored one only if strictly more accurate: with 10 m
                    // stored, a newer 15 m fix is dropped and the 10 m fix kept; equal accuracy
                    // also keeps the old one.
                    if (gpsLocation == null || location.getAccuracy() < gpsLocation.getAccuracy()) {
                        gpsLocation = location;
                        Logger.debug("gpsLocation updated :  lat : %f,  long : %f,  accuracy : %f", gpsLocation.getLatitude(), gpsLocation.getLongitude(), gpsLocation.getAccuracy());
                    }
                } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
                    if (networkLocation == null || location.getAccuracy() < networkLocation.getAccuracy()) {
                        networkLocation = location;
                        Logger.debug("wifiLocation updated :  lat : %f,  long : %f,  accuracy : %f", networkLocation.getLatitude(), networkLocation.getLongitude(), networkLocation.getAccuracy());
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Logger.debug("onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String provider) {
                Logger.debug("onProviderEnabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                Logger.debug("onProviderDisabled");
            }
        };
    }

    @Override
    public final Location getBestLocation() {
        Location location;
        // Fixes gathered by the listener take priority over the system's cached last known
        // locations.
        if (gpsLocation != null) {
            location = gpsLocation;
            if (networkLocation != null) {
                // With GPS at 12 m and network at 30 m the GPS fix is returned; network wins only
                // with a strictly smaller value, so a tie goes to GPS.
                if (networkLocation.getAccuracy() < gpsLocation.getAccuracy()) {
                    location = networkLocation;
                }
            }
        } else if (networkLocation != null) {
            location = networkLocation;
        } else {

            // Each provider is queried in its own try block, so a failure in one, such as a
            // SecurityException when location permission is missing, is logged and leaves only
            // that value null.
            Location lastNetworkLocation = null;
            try {
                lastNetworkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Logger.logException(e);
            }

            Location lastGpsLocation = null;
            try {
                lastGpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                Logger.logException(e);
            }

            // Here the tie rule is reversed: the cached GPS fix replaces the network one only when
            // strictly more accurate, so equal values return the network fix; the result is null
            // when neither provider has a cached fix.
            if (lastNetworkLocation != null) {
                location = lastNetworkLocation;
                if (lastGpsLocation != null && lastGpsLocation.getAccuracy() < lastNetworkLocation.getAccuracy()) {
                    location = lastGpsLocation;
                }
            } else if (lastGpsLocation != null) {
                location = lastGpsLocation;
            } else {
                location = null;
            }
        }
        return location;
    }


    @Override
    public final void stopTracking() {
        try {
            // The flag is cleared before removeUpdates, so a repeated call does nothing, and any
            // exception from the manager is logged rather than thrown.
            if (locationUpdatesActive) {
                locationUpdatesActive = false;
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
