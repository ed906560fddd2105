/*
 * Declares the accessors that a weather station device adds to Device: reachability, status and
 * setup times, air-quality availability, place, station name, data types and dashboard readings,
 * each returned as an object so null is possible.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;

import java.util.EnumSet;

public interface WeatherStation extends Device {

    Boolean isReachable();

    Long lastStatusStoreAt();

    Boolean isAirQualityAvailable();

    EnumSet<DataType> dataTypes();

    DashboardData dashboardData();

    Boolean newFeatureAvailable();

    Place place();

    Long lastSetup();

    Long setupDate();

    String stationName();
}
