package com.dordatix.installer.request.android.block.home.createhome;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomePlaceAction;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.installer.base.blocks.SelfPresentingInteractorSwitchBlock;
import com.dordatix.installer.request.android.block.home.HomeTelemetrySettings;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.context.BlockContext;

import java.util.List;

import home.create.HomeCreateListener;

/**
 * Block that names the current home and gives it a place. The view renames the home
 * (CreateHomeRenameCallback); a home without a place then gets the phone's location, or failing
 * that an IP-based one, before the block ends as HOME_CREATED. Missing location permissions or
 * disabled location providers end it on their own cases.
 */
public class CreateHome extends SelfPresentingInteractorSwitchBlock<CreateHomeContract.View, CreateHome.Case> {

    public enum Case {
        HOME_CREATED,
        ERROR_LOCATION_PERMISSION_MISSING,
        ERROR_GPS_NOT_ENABLED
    }

    /**
     * The homes of the account as the block last read them; the view checks the new name against
     * them.
     */
    public static final class Homes {
        public List<Home> value;
    }

    public final HomeNotifier homeNotifier;
    public final HomeTelemetrySettings telemetry;
    public final Homes homes = new Homes();

    /**
     * Posts the view updates and the location timeout on the main thread; cleared when the block
     * ends.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LocationListener locationListener = new SingleLocationListener(this);

    /**
     * The application context, read from the workflow parameters. It hides Block.context (the
     * workflow context) for the location helpers that use this block.
     */
    public Context context;
    public LocationManager locationManager;
    public DeviceClient deviceClient;
    public SimpleDispatcher dispatcher;
    public String homeId;
    public Location location;
    public CreateHomeContract.View view;

    public CreateHome(HomeNotifier homeNotifier, HomeTelemetrySettings homeSettings) {
        this.homeNotifier = homeNotifier;
        this.telemetry = homeSettings;
        addOutput(InstallerParameters.applicationContext);
        addOutput(RequestParameters.GLOBAL_DISPATCHER);
        addOutput(RequestParameters.CURRENT_HOME_ID);
    }

    @NonNull
    @Override
    public final Class<CreateHomeContract.View> getBlockViewClass() {
        return CreateHomeContract.View.class;
    }

    @Override
    public final Case[] getCases() {
        return Case.values();
    }

    @Override
    public final void evaluate(BlockContext blockContext) {
        super.evaluate(blockContext);

        // Reset so that a fix from an earlier run is not sent for this one.
        this.location = null;
        this.context = getRequiredParameter(InstallerParameters.applicationContext);
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.dispatcher = (SimpleDispatcher) getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER);
        this.homeId = getRequiredParameter(RequestParameters.CURRENT_HOME_ID);
        // Optional: a software install may run without a device client, and then only the
        // phone's own location can be sent.
        this.deviceClient = getParameter(RequestParameters.DEVICE_CLIENT_API);
        this.homes.value = (List<Home>) this.homeNotifier.getModel();

        this.view = getBlockView();
        this.view.attachBlock(this);
        updateView();
    }

    /**
     * Sends the location found to the home's place; HomeCreateListener ends the block once it is
     * saved, or hides the loading on an error.
     */
    public final void sendLocation() {
        Location currentLocation = this.location;
        if (currentLocation == null) {
            Logger.warn("sendLocation without a location");
            return;
        }
        Logger.debug("Sending home location");
        UpdateHomePlaceAction action = new UpdateHomePlaceAction(this.homeId);
        action.latitude = (float) currentLocation.getLatitude();
        action.longitude = (float) currentLocation.getLongitude();

        PromiseBuilder builder = this.dispatcher.newPromiseBuilder();
        HomeCreateListener listener = new HomeCreateListener(this);
        builder.withCompletion(listener);
        builder.withErrorHandler(listener);
        builder.dispatchObject(action);
    }

    /**
     * Stops the location lookup and takes the branch of the given case.
     */
    public final void finish(Case result) {
        stopLocationLookup();
        selectBranch(result);
    }

    @Override
    public final void cancel() {
        super.cancel();
        stopLocationLookup();
    }

    @Override
    public final void done() {
        super.done();
        stopLocationLookup();
    }

    private void stopLocationLookup() {
        // A null token removes every pending callback, including the location timeout.
        this.handler.removeCallbacksAndMessages(null);
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
        }
    }

    /**
     * Receives a single location update; stores it on the CreateHome and sends it.
     */
    private static class SingleLocationListener implements LocationListener
    {
        public final CreateHome home;

        public SingleLocationListener(final CreateHome home)
        {
            this.home = home;
        }

        @Override
        public final void onLocationChanged(Location location)
        {
            Logger.verbose("onLocationReceived : %s.", location);
            // Stored before sendLocation, and LocationTimeout checks this field after the timeout to tell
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

    /**
     * Runs 20 s after a single update was requested. It does nothing if a fix already arrived;
     * otherwise it tries the last known location, then IP-based location.
     */
    static class LocationTimeout implements Runnable
    {
        public final CreateHome home;

        public LocationTimeout(CreateHome home)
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
                    this.home.deviceClient.sendLocationByIp(new IpLocationResponse(this.home));
                }
            }
        }
    }

    /**
     * Ends the block whichever way the IP-based location request turns out.
     */
    private static class IpLocationResponse implements DeviceClient.DeviceResponse
    {
        public final CreateHome home;

        public IpLocationResponse(final CreateHome home)
        {
            this.home = home;
        }

        @Override
        public final void onSuccess(Object ignored)
        {
            Logger.info("Send location by ip succeeded");
            this.home.finish(CreateHome.Case.HOME_CREATED);
        }

        /**
         * A failure is only logged: the home was already renamed, so the block still ends as
         * HOME_CREATED.
         */
        @Override
        public final boolean onError(RequestError error)
        {
            Logger.error("Send location by ip failure", error);
            this.home.finish(CreateHome.Case.HOME_CREATED);
            return true;
        }
    }
}
