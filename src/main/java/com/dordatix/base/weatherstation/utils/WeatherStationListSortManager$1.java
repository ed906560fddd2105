package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;

import java.util.Comparator;

/**
 * Orders favorite stations by name with case-sensitive String.compareTo, so "Zeta" comes before
 * "alpha". Stations with a null name sort after all named stations.
 */
final class WeatherStationListSortManager$1 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String stationName = ((WeatherStation) obj).stationName();
        String stationName2 = ((WeatherStation) obj2).stationName();
        if (stationName == null || stationName2 == null) {
            return stationName == stationName2 ? 0 : (stationName == null ? 1 : -1);
        }
        return stationName.compareTo(stationName2);
    }
}
