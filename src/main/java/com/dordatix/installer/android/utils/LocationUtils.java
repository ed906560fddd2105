package com.dordatix.installer.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;

/**
 * Static helpers for reading the device's location state.
 */
public final class LocationUtils {

    /**
     * Get the last known location, from the network provider if it is enabled,
     * else from the GPS provider
     * @param context the app context
     * @return the last known location, or {@code null}
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public static Location getLocation(@NonNull Context context) {
        // Stays null when neither provider is enabled or neither has a last known fix.
        Location location = null;
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled) {
            location = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // This runs after the GPS read, so when the network provider is enabled its result
        // replaces the GPS one, even when it is null.
        if (networkEnabled) {
            location = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    /**
     * Check if location is enabled in the device settings
     * @param context the app context
     * @return {@code true} if location is enabled, {@code false} otherwise
     */
    public static boolean isLocationEnabled(@NonNull Context context) {
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            // Any mode other than OFF counts as enabled.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            // Fail-safe
            Logger.logException(e);
        }
        // Reached only when the LOCATION_MODE setting is missing, which is logged and treated as
        // location disabled.
        return false;
    }
}
