package com.dordatix.base.request.api;

/**
 * The addresses of the cloud API's endpoints: homes, rooms and modules, the home status and
 * configs, the user, stations, forecasts, measures and the weather map. Each method gives the
 * full URL of one endpoint.
 */
public interface UrlBuilder {

    String homeUsersUrl();

    String setThermModeUrl();

    String startPairingUrl();

    String assignModuleToRoomUrl();

    String assignDeviceUrl();

    String createRoomUrl();

    String setHomeDataUrl();

    String updateDeviceUrl();

    String removeModuleFromRoomUrl();

    String setHomeStatusUrl();

    String readOnlyDevicesUrl();

    String homesDataUrl();

    String updateRoomUrl();

    String userInfoUrl();

    String setHomeConfigsUrl();

    String associateDeviceUrl();

    String removeRoomUrl();

    String removeUserAccessToHomeUrl();

    String updateModuleUrl();

    String updateHomeUrl();

    String setDeviceStatusUrl();

    String homeConfigsUrl();

    String updateHomePlaceUrl();

    String removeDeviceFromHomeUrl();

    String homeStatusUrl();

    String getStationsDataUrl();

    String getForecastUrl();

    String getZalleVexProfileUrl();

    String getMeasuresUrl();

    String getRoomMeasureUrl();

    String getPublicMeasuresUrl();

    String getPublicMeasureUrl();

    String getWeathermapUrl();

    String getAssociateFavoriteDeviceUrl();

    String getDissociateFavoriteDeviceUrl();
}
