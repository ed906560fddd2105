/*
 * Holds the dashboard's pages and rooms plus four series of sensor readings (temperature,
 * humidity, air and noise), each in a public list. Each list has a getter that checks the index
 * before reading from it.
 */
package com.dordatix.zallevex.dashboard;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.dashboard.data.DashboardData;

import java.util.ArrayList;

public final class Dashboard {

    /**
     * Nothing here initialises these lists, so each must be assigned before its getter is called;
     * otherwise size() throws NullPointerException.
     */
    public ArrayList<DashboardPage> pages;
    public ArrayList<Room> rooms;
    public ArrayList<DashboardData> temperatureData;
    public ArrayList<DashboardData> humidityData;
    public ArrayList<DashboardData> airData;
    public ArrayList<DashboardData> noiseData;

    /**
     * Checks bounds itself so that the message names the list that was out of range. For example,
     * with 3 pages and index 5 the message reads "Page index range : 0 2 required : 5", and an
     * empty list reports its upper bound as -1.
     */
    public DashboardPage getPage(final int index) {
        if (index < 0 || index >= pages.size()) {
            throw new IndexOutOfBoundsException("Page index range : 0 " + (pages.size() - 1) + " required : " + index);
        }
        return pages.get(index);
    }

    public Room getRoom(final int index) {
        if (index < 0 || index >= rooms.size()) {
            throw new IndexOutOfBoundsException("Room index range : 0 " + (rooms.size() - 1) + " required : " + index);
        }
        return rooms.get(index);
    }

    public DashboardData getTemperatureData(final int index) {
        if (index < 0 || index >= temperatureData.size()) {
            throw new IndexOutOfBoundsException("Temperature data index range : 0 " + (temperatureData.size() - 1) + " required : " + index);
        }
        return temperatureData.get(index);
    }

    public DashboardData getHumidityData(final int index) {
        if (index < 0 || index >= humidityData.size()) {
            throw new IndexOutOfBoundsException("Humidity data index range : 0 " + (humidityData.size() - 1) + " required : " + index);
        }
        return humidityData.get(index);
    }

    public DashboardData getNoiseData(final int index) {
        if (index < 0 || index >= noiseData.size()) {
            throw new IndexOutOfBoundsException("Noise data index range : 0 " + (noiseData.size() - 1) + " required : " + index);
        }
        return noiseData.get(index);
    }

    public DashboardData getAirData(final int index) {
        if (index < 0 || index >= airData.size()) {
            throw new IndexOutOfBoundsException("Air data index range : 0 " + (airData.size() - 1) + " required : " + index);
        }
        return airData.get(index);
    }
}
