package com.dordatix.installer.request.android.block.home.createhome;

import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.logger.Logger;

/**
 * Runs 20 s after a single update was requested. It does nothing if a fix already arrived;
 * otherwise it tries the last known location, then IP-based location.
 */
class CreateHome$2 implements Runnable
{
    public final CreateHome home;

    public CreateHome$2(CreateHome home)
    {
        this.home = home;
    }

    @Override
    public final void run()
    {
        if (this.home.location == null)
        {
            Logger.warn("Location not found after timeout");
            this.home.location = LocationUtils.getLocation(this.home.context);
            if (this.home.location != null)
            {
                Logger.info("Last known Location found after timeout");
                this.home.sendLocation();
            }
            else
            {
                Logger.warn("Sending inaccurate location with IP address");
                // Stops the pending update so a late fix cannot send a location after the IP
                // request.
                this.home.locationManager.removeUpdates(this.home.locationListener);
                this.home.deviceClient.sendLocationByIp(new CreateHome$3(this.home));
            }
        }
    }
}
