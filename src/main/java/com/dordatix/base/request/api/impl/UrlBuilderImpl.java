/*
 * Builds the API's endpoint URLs by appending one path segment to a root Uri, with a new builder
 * from buildUpon on each call so the roots themselves are not altered. Two roots are kept: apiUri,
 * and gatewayUri for setstate, getreadonlydevicestate, setconfigs, getconfigs, homestatus and
 * pairing. Both start as the constructor's Uri, so assigning gatewayUri later moves only those.
 * Example: a root whose path is /api gives /api/getuser from userInfoUrl.
 */
package com.dordatix.base.request.api.impl;

import android.net.Uri;

import com.dordatix.base.request.api.UrlBuilder;


public class UrlBuilderImpl implements UrlBuilder {

    /**
     * Root for every endpoint outside the gateway group; public and not final, so it can be
     * replaced after construction, and each later call reads the new value.
     */
    public Uri apiUri;
    /**
     * When null, startPairingUrl uses apiUri instead, while the other gateway methods need this
     * set.
     */
    public Uri gatewayUri;

    /**
     * Serves the root given to the dashboard and the gateway alike; the home status and config
     * requests go through gatewayUri, everything else through apiUri.
     */
    public UrlBuilderImpl(Uri apiUri) {
        this.apiUri = apiUri;
        this.gatewayUri = apiUri;
    }

    @Override
    public final String getStationsDataUrl() {
        // appendPath adds the name as one encoded segment after the root's path; the root's query
        // and fragment are carried over by buildUpon.
        return this.apiUri.buildUpon().appendPath("getstationsdata").build().toString();
    }

    @Override
    public final String getForecastUrl() {
        return this.apiUri.buildUpon().appendPath("getforecast").build().toString();
    }

    @Override
    public final String getZalleVexProfileUrl() {
        return this.apiUri.buildUpon().appendPath("getzallevexprofile").build().toString();
    }

    @Override
    public final String getMeasuresUrl() {
        return this.apiUri.buildUpon().appendPath("getmeasure").build().toString();
    }

    @Override
    public final String getRoomMeasureUrl() {
        return this.apiUri.buildUpon().appendPath("getroommeasure").build().toString();
    }

    @Override
    public final String getPublicMeasuresUrl() {
        // Plural segment; getPublicMeasureUrl below uses the singular getpublicmeasure.
        return this.apiUri.buildUpon().appendPath("getpublicmeasures").build().toString();
    }

    @Override
    public final String getPublicMeasureUrl() {
        return this.apiUri.buildUpon().appendPath("getpublicmeasure").build().toString();
    }

    @Override
    public final String getWeathermapUrl() {
        return this.apiUri.buildUpon().appendPath("getweathermap").build().toString();
    }

    @Override
    public final String getAssociateFavoriteDeviceUrl() {
        // Paired with getDissociateFavoriteDeviceUrl, which appends removefavoritedevice.
        return this.apiUri.buildUpon().appendPath("addfavoritedevice").build().toString();
    }

    @Override
    public final String getDissociateFavoriteDeviceUrl() {
        return this.apiUri.buildUpon().appendPath("removefavoritedevice").build().toString();
    }

    @Override
    public final String homeUsersUrl() {
        return this.apiUri.buildUpon().appendPath("gethomeusers").build().toString();
    }

    @Override
    public final String setThermModeUrl() {
        return this.apiUri.buildUpon().appendPath("setthermmode").build().toString();
    }

    @Override
    public final String startPairingUrl() {
        Uri uri = this.gatewayUri;
        // Only this method falls back to apiUri when gatewayUri is null. The segment keeps its
        // capital letters as written.
        return uri != null ? uri.buildUpon().appendPath("StartPairing").build().toString() : this.apiUri.buildUpon().appendPath("StartPairing").build().toString();
    }

    @Override
    public final String assignModuleToRoomUrl() {
        // Rooms and homes have separate add and remove segments: assigndevicetoroom pairs with
        // removedevicefromroom, and assigndevicetohome with removedevicefromhome.
        return this.apiUri.buildUpon().appendPath("assigndevicetoroom").build().toString();
    }

    @Override
    public final String assignDeviceUrl() {
        return this.apiUri.buildUpon().appendPath("assigndevicetohome").build().toString();
    }

    @Override
    public final String createRoomUrl() {
        return this.apiUri.buildUpon().appendPath("addroomtohome").build().toString();
    }

    @Override
    public final String setHomeDataUrl() {
        return this.apiUri.buildUpon().appendPath("sethomedata").build().toString();
    }

    @Override
    public final String updateDeviceUrl() {
        return this.apiUri.buildUpon().appendPath("updatedevice").build().toString();
    }

    @Override
    public final String removeModuleFromRoomUrl() {
        return this.apiUri.buildUpon().appendPath("removedevicefromroom").build().toString();
    }

    @Override
    public final String setHomeStatusUrl() {
        // With the constructor's defaults this gives the same URL as the api root would; it
        // differs only once gatewayUri is reassigned.
        return this.gatewayUri.buildUpon().appendPath("setstate").build().toString();
    }

    @Override
    public final String readOnlyDevicesUrl() {
        return this.gatewayUri.buildUpon().appendPath("getreadonlydevicestate").build().toString();
    }

    @Override
    public final String homesDataUrl() {
        return this.apiUri.buildUpon().appendPath("homesdata").build().toString();
    }

    @Override
    public final String updateRoomUrl() {
        return this.apiUri.buildUpon().appendPath("updateroom").build().toString();
    }

    @Override
    public final String userInfoUrl() {
        return this.apiUri.buildUpon().appendPath("getuser").build().toString();
    }

    @Override
    public final String setHomeConfigsUrl() {
        return this.gatewayUri.buildUpon().appendPath("setconfigs").build().toString();
    }

    @Override
    public final String associateDeviceUrl() {
        return this.apiUri.buildUpon().appendPath("associatedevice").build().toString();
    }

    @Override
    public final String removeRoomUrl() {
        return this.apiUri.buildUpon().appendPath("removeroomfromhome").build().toString();
    }

    @Override
    public final String removeUserAccessToHomeUrl() {
        return this.apiUri.buildUpon().appendPath("removeuseraccesstohome").build().toString();
    }

    @Override
    public final String updateModuleUrl() {
        return this.apiUri.buildUpon().appendPath("updatemodule").build().toString();
    }

    @Override
    public final String updateHomeUrl() {
        return this.apiUri.buildUpon().appendPath("updatehome").build().toString();
    }

    @Override
    public final String setDeviceStatusUrl() {
        // setdevicestatus stays on apiUri, unlike setstate, which uses gatewayUri.
        return this.apiUri.buildUpon().appendPath("setdevicestatus").build().toString();
    }

    @Override
    public final String homeConfigsUrl() {
        return this.gatewayUri.buildUpon().appendPath("getconfigs").build().toString();
    }

    @Override
    public final String updateHomePlaceUrl() {
        return this.apiUri.buildUpon().appendPath("updatehomeplace").build().toString();
    }

    @Override
    public final String removeDeviceFromHomeUrl() {
        return this.apiUri.buildUpon().appendPath("removedevicefromhome").build().toString();
    }

    @Override
    public final String homeStatusUrl() {
        // homestatus and setstate both use gatewayUri, so they move together when that root
        // changes.
        return this.gatewayUri.buildUpon().appendPath("homestatus").build().toString();
    }

}
