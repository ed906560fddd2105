/*
 * Contract shared by the weather station module models, adding timestamps, data types,
 * reachability and dashboard data to the base Module interface and redeclaring name().
 */
package com.dordatix.base.weatherstation.models.modules;

import com.dordatix.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;

import java.util.EnumSet;

public interface WeatherStationModule extends com.dordatix.base.models.modules.Module {
    Long lastSeenAt();
    Long lastSetup();
    EnumSet<DataType> dataTypes();
    Boolean isReachable();
    DashboardData getDashboardData();
    boolean isReachableWithCheck();

    @Override
    String name();
}
