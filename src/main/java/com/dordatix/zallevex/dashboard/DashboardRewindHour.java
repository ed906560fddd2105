/*
 * Immutable snapshot of one room's readings at one hour, used as a page of the rewind timeline.
 * The constructor stores the dashboard page and the four sensor data objects as given and derives
 * whether the hour falls before noon in the supplied time zone, so later code never needs that
 * zone again.
 */
package com.dordatix.zallevex.dashboard;

import com.dordatix.zallevex.dashboard.data.DashboardAirData;
import com.dordatix.zallevex.dashboard.data.DashboardHumidityData;
import com.dordatix.zallevex.dashboard.data.DashboardNoiseData;
import com.dordatix.zallevex.dashboard.data.DashboardTemperatureData;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DashboardRewindHour
{
    public final boolean isAm;
    public final int pageIndex;
    /**
     * Compared by the controller to decide whether a cached rewind still belongs to the same room.
     */
    public final String roomId;
    public final int roomIndex;
    /**
     * Neighbouring hours' dates are compared in milliseconds by the controller's cache check.
     */
    public final Date date;
    public final DashboardPage page;
    public final DashboardHumidityData humidityData;
    public final DashboardTemperatureData temperatureData;
    public final DashboardAirData airData;
    public final DashboardNoiseData noiseData;

    public DashboardRewindHour(Date date, String roomId, TimeZone timeZone, DashboardPage page, DashboardHumidityData humidityData, DashboardTemperatureData temperatureData, DashboardAirData airData, DashboardNoiseData noiseData, int roomIndex)
    {
        this.date = date;
        this.page = page;
        this.humidityData = humidityData;
        this.temperatureData = temperatureData;
        this.airData = airData;
        this.noiseData = noiseData;
        this.roomId = roomId;
        this.roomIndex = roomIndex;

        // AM_PM is read in the given zone, not the device's: a date at 11:30 in timeZone gives
        // isAm true whatever zone the device uses.
        final Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        this.isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
        this.pageIndex = page.background.colors[0];
    }
}
