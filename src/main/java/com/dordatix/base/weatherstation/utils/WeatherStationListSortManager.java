package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.models.devices.WeatherStationMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class WeatherStationListSortManager {
    /**
     * Returns a new list; the input is left untouched. Non-favorites are sorted by name, then
     * favorites are sorted by name and added after them.
     */
    public static ArrayList sortStations(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        ArrayList arrayList3 = new ArrayList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each element must be a WeatherStation, or the cast throws.
            Device device = (WeatherStation) it.next();
            if (device.type() == DeviceType.WeatherStation && device instanceof WeatherStationMain) {
                Boolean favorite = ((WeatherStationMain) device).favorite();
                // A null favorite flag counts as not a favorite.
                if (favorite != null && favorite.booleanValue()) {
                    arrayList2.add(device);
                    continue;
                }
            }
            arrayList3.add(device);
        }
        Collections.sort(arrayList2, new FavoritesByNameComparator());
        Collections.sort(arrayList3, new OthersByNameComparator());
        // Favorite stations are appended after the other stations
        arrayList3.addAll(arrayList2);
        return arrayList3;
    }

    /**
     * Orders favorite stations by name with case-sensitive String.compareTo, so "Zeta" comes before
     * "alpha". Stations with a null name sort after all named stations.
     */
    private static final class FavoritesByNameComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            String stationName = ((WeatherStation) first).stationName();
            String stationName2 = ((WeatherStation) second).stationName();
            if (stationName == null || stationName2 == null) {
                return stationName == stationName2 ? 0 : (stationName == null ? 1 : -1);
            }
            return stationName.compareTo(stationName2);
        }
    }

    /**
     * Orders non-favorite stations the same way as the favorites: case-sensitive by name, with
     * stations that have no name placed after those that have one.
     */
    private static final class OthersByNameComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            String stationName = ((WeatherStation) first).stationName();
            String stationName2 = ((WeatherStation) second).stationName();
            if (stationName == null || stationName2 == null) {
                return stationName == stationName2 ? 0 : (stationName == null ? 1 : -1);
            }
            return stationName.compareTo(stationName2);
        }
    }
}
