/*
 * Supplies the base Uri of the legal-consent API, parsed once from a string resource when the
 * builder is constructed. LegalsApi appends its endpoint path to apiUri through buildUpon. Each
 * named URL accessor in this class throws IllegalStateException when called, so code using this
 * builder gets endpoints from apiUri and not from those accessors. The failure surfaces at call
 * time, not at construction.
 */
package com.dordatix.legals;

import android.content.Context;
import android.net.Uri;

import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.zallevex.R;

public class LegalsUrlBuilder implements UrlBuilder {

    /**
     * Immutable once set. buildUpon copies it, so appending a path never alters this value.
     */
    public final Uri apiUri;

    /**
     * The context is used only to read the resource here and is not kept.
     */
    public LegalsUrlBuilder(Context context) {
        apiUri = Uri.parse(context.getString(R.string.LEG_DORDATIX_API_URL));
    }

    /**
     * This accessor and each one after it throw IllegalStateException, so no URL can be obtained
     * by name from this builder.
     */
    public String getAuthUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getLoginUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getLogoutUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getTokenUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getUserUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getStationsUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getMeasuresUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getWeathermapUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getEnergyUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getHomeUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getScheduleUrl() {
        throw new IllegalStateException("Not implemented");
    }
    public String getSupportUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String homeUsersUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String setThermModeUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String startPairingUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String assignModuleToRoomUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String assignDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String createRoomUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String setHomeDataUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String updateDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String removeModuleFromRoomUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String setHomeStatusUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String readOnlyDevicesUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String homesDataUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String updateRoomUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String userInfoUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String setHomeConfigsUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String associateDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String removeRoomUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String removeUserAccessToHomeUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String updateModuleUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String updateHomeUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String setDeviceStatusUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String homeConfigsUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String updateHomePlaceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String removeDeviceFromHomeUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String homeStatusUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getStationsDataUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getForecastUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getZalleVexProfileUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getRoomMeasureUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getPublicMeasuresUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getPublicMeasureUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getAssociateFavoriteDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getDissociateFavoriteDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
}
