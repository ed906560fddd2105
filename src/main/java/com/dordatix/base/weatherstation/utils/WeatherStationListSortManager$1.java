package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;

import java.util.Comparator;

/**
 * Orders favorite stations by name with case-sensitive String.compareTo, so "Zeta" comes before
 * "alpha". A null name on either side returns 1.
 */
final class WeatherStationListSortManager$1 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String stationName = ((WeatherStation) obj).stationName();
        String stationName2 = ((WeatherStation) obj2).stationName();
        if (stationName == null || stationName2 == null) {
            return 1;
        }
        return stationName.compareTo(stationName2);
    }
}
