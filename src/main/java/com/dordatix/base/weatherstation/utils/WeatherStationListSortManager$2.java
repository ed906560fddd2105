package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;

import java.util.Comparator;

/**
 * Orders non-favorite stations the same way as the favorites: case-sensitive by name, with
 * stations that have no name placed after those that have one.
 */
final class WeatherStationListSortManager$2 implements Comparator {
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
