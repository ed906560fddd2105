package com.dordatix.base.request.api.impl;

import android.net.Uri;

import com.dordatix.base.request.api.UrlBuilder;

import mapper.adapters.MultiRoleAdapter;

/**
 * Builds endpoint URLs by appending a fixed path segment to one of two base URIs. setstate,
 * getreadonlydevicestate, setconfigs, getconfigs and homestatus use gatewayUri; all others use
 * apiUri. Both fields are assigned from outside this class.
 */
public class UrlBuilderImpl implements UrlBuilder {

    public Uri apiUri;
    public Uri gatewayUri;

    @Override
    public final String getHomeUsersUrl() {
        // Segments are sent exactly as written, including case; StartPairing is the only
        // mixed-case one.
        return MultiRoleAdapter.appendUriPath(this.apiUri, "gethomeusers");
    }

    @Override
    public final String getSetThermModeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "setthermmode");
    }

    @Override
    public final String getStartPairingUrl() {
        Uri uri = this.gatewayUri;
        // Only StartPairing falls back to apiUri when no gateway URI is set. The other gateway
        // getters pass gatewayUri as it is.
        return uri != null ? MultiRoleAdapter.appendUriPath(uri, "StartPairing") : MultiRoleAdapter.appendUriPath(this.apiUri, "StartPairing");
    }

    @Override
    public final String getAssignDeviceToRoomUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "assigndevicetoroom");
    }

    @Override
    public final String getAssignDeviceToHomeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "assigndevicetohome");
    }

    @Override
    public final String getAddRoomToHomeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "addroomtohome");
    }

    @Override
    public final String getSetHomeDataUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "sethomedata");
    }

    @Override
    public final String getUpdateDeviceUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "updatedevice");
    }

    @Override
    public final String getRemoveDeviceFromRoomUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "removedevicefromroom");
    }

    @Override
    public final String getSetStateUrl() {
        return MultiRoleAdapter.appendUriPath(this.gatewayUri, "setstate");
    }

    @Override
    public final String getReadOnlyDeviceStateUrl() {
        return MultiRoleAdapter.appendUriPath(this.gatewayUri, "getreadonlydevicestate");
    }

    @Override
    public final String getHomesDataUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "homesdata");
    }

    @Override
    public final String getUpdateRoomUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "updateroom");
    }

    @Override
    public final String getUserUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "getuser");
    }

    @Override
    public final String getSetConfigsUrl() {
        return MultiRoleAdapter.appendUriPath(this.gatewayUri, "setconfigs");
    }

    @Override
    public final String getAssociateDeviceUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "associatedevice");
    }

    @Override
    public final String getRemoveRoomFromHomeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "removeroomfromhome");
    }

    @Override
    public final String getRemoveUserAccessToHomeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "removeuseraccesstohome");
    }

    @Override
    public final String getUpdateModuleUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "updatemodule");
    }

    @Override
    public final String getUpdateHomeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "updatehome");
    }

    @Override
    public final String getSetDeviceStatusUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "setdevicestatus");
    }

    @Override
    public final String getConfigsUrl() {
        return MultiRoleAdapter.appendUriPath(this.gatewayUri, "getconfigs");
    }

    @Override
    public final String getUpdateHomePlaceUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "updatehomeplace");
    }

    @Override
    public final String getRemoveDeviceFromHomeUrl() {
        return MultiRoleAdapter.appendUriPath(this.apiUri, "removedevicefromhome");
    }

    @Override
    public final String getHomeStatusUrl() {
        return MultiRoleAdapter.appendUriPath(this.gatewayUri, "homestatus");
    }

}
