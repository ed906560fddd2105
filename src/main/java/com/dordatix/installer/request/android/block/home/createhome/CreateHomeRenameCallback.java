package com.dordatix.installer.request.android.block.home.createhome;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.home.Home;
import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;

/**
 * Completion of the home rename. If the renamed home has no place yet, it gets a device location
 * before finishing; otherwise it finishes as created at once.
 */
public final class CreateHomeRenameCallback implements ActionCompletion {

    public final CreateHome createHome;

    public CreateHomeRenameCallback(CreateHome createHome) {
        this.createHome = createHome;
    }

    @Override
    public final void onFinished(boolean cancelled)
    {
        // A cancelled rename finishes nothing here.
        if (!cancelled)
        {
            Logger.debug("renameHome succeeded");
            Home newHome = (Home) this.createHome.homeNotifier.getValueFor(this.createHome.homeId);
            // A home missing from the notifier is treated like a home without a place: both go
            // through the location lookup.
            if (newHome == null || newHome.getData() == null || !newHome.getData().contains(MapperKeys.COORDINATES))
            {
                Logger.warn("warning: possible call of DeviceClient that could be not available during soft installation. Please provide localisation on end of hardware installation using UpdateHomePlace() block");
                // At least one of GPS or network must be enabled, or the block ends with
                // ERROR_GPS_NOT_ENABLED before permissions are checked.
                boolean noProvider = !(this.createHome.locationManager.isProviderEnabled(GPS_PROVIDER) || this.createHome.locationManager.isProviderEnabled(NETWORK_PROVIDER));
                if (noProvider)
                {
                    Logger.debug("GPS unavailable");
                    this.createHome.finish(CreateHome.Case.ERROR_GPS_NOT_ENABLED);
                }
                else
                {
                    // Fine and coarse permissions must both be granted; if either is missing, the
                    // block ends with ERROR_LOCATION_PERMISSION_MISSING.
                    boolean hasPermissions = ContextCompat.checkSelfPermission(this.createHome.context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(this.createHome.context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermissions)
                    {
                        // A cached fix is tried first so that no update has to be awaited.
                        this.createHome.location = LocationUtils.getLocation(this.createHome.context);
                        if (this.createHome.location != null)
                        {
                            Logger.debug("Last known location not null: sending location");
                            this.createHome.sendLocation();
                        }
                        else
                        {
                            Logger.debug("Last known location is null: retrieving location");
                            // Providers are queried again here, since their state may have changed
                            // since the first check.
                            boolean noGps = !this.createHome.locationManager.isProviderEnabled(GPS_PROVIDER);
                            boolean noNetwork = !this.createHome.locationManager.isProviderEnabled(NETWORK_PROVIDER);
                            if (noGps && noNetwork)
                            {
                                Logger.debug("GPS unavailable");
                                this.createHome.finish(CreateHome.Case.ERROR_GPS_NOT_ENABLED);
                            }
                            else
                            {
                                // The delayed runnable falls back to other sources if no location arrived in time
                                if (noGps)
                                {
                                    // Network is used only when GPS is off; GPS is preferred
                                    // whenever it is enabled.
                                    this.createHome.locationManager.requestSingleUpdate(NETWORK_PROVIDER, this.createHome.locationListener, Looper.getMainLooper());
                                    // 20000 ms is 20 s before CreateHome.LocationTimeout checks whether a fix
                                    // arrived.
                                    this.createHome.handler.postDelayed(new CreateHome.LocationTimeout(this.createHome), 20000L);
                                }
                                else
                                {
                                    this.createHome.locationManager.requestSingleUpdate(GPS_PROVIDER, this.createHome.locationListener, Looper.getMainLooper());
                                    this.createHome.handler.postDelayed(new CreateHome.LocationTimeout(this.createHome), 20000L);
                                }
                            }
                        }
                    }
                    else
                    {
                        Logger.debug("Missing location permissions.");
                        this.createHome.finish(CreateHome.Case.ERROR_LOCATION_PERMISSION_MISSING);
                    }
                }
            }
            else
            {
                // The home already has a place, so no location is sent.
                this.createHome.finish(CreateHome.Case.HOME_CREATED);
            }
        }
    }
}
