package com.dordatix.installer.request.android.block.home.createhome;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.dordatix.logger.Logger;

/**
 * Receives a single location update; stores it on the CreateHome and sends it.
 */
class CreateHome$1 implements LocationListener
{
    public final CreateHome home;

    public CreateHome$1(final CreateHome home)
    {
        this.home = home;
    }

    @Override
    public final void onLocationChanged(Location location)
    {
        Logger.verbose("onLocationReceived : %s.", location);
        // Stored before sendLocation, and CreateHome$2 checks this field after the timeout to tell
        // whether a fix ever arrived.
        this.home.location = location;
        this.home.sendLocation();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public final void onProviderEnabled(String provider) {}

    @Override
    public final void onProviderDisabled(String provider) {}
}
