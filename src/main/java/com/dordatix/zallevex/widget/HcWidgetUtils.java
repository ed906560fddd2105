package com.dordatix.zallevex.widget;

import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.data.DashboardData;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

/**
 * Finds what a single-data widget shows in a dashboard: the room of the widget's station, and the
 * data of the widget's type for that room. Rooms and data lists share their indexes.
 */
public final class HcWidgetUtils {

    private HcWidgetUtils() {
    }

    /**
     * Index of the room of the configured station, or -1 when the dashboard or the station is
     * unknown.
     */
    private static int getRoomIndex(@Nullable SingleDataWidgetConfiguration configuration, @Nullable Dashboard dashboard) {
        if (configuration == null || dashboard == null || dashboard.rooms == null || configuration.getDeviceId() == null) {
            return -1;
        }
        for (int i = 0; i < dashboard.rooms.size(); i++) {
            final Room room = dashboard.rooms.get(i);
            if (configuration.getDeviceId().equals(room.stationId)) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public static Room getRoom(@Nullable SingleDataWidgetConfiguration configuration, @Nullable Dashboard dashboard) {
        final int index = getRoomIndex(configuration, dashboard);
        return index < 0 ? null : dashboard.getRoom(index);
    }

    @Nullable
    public static DashboardData getDashboardData(@Nullable SingleDataWidgetConfiguration configuration, @Nullable Dashboard dashboard) {
        final int index = getRoomIndex(configuration, dashboard);
        if (index < 0) {
            return null;
        }
        switch (configuration.getWidgetType()) {
            case SingleDataWidgetConfiguration.TYPE_TEMPERATURE:
                return index < dashboard.temperatureData.size() ? dashboard.getTemperatureData(index) : null;
            case SingleDataWidgetConfiguration.TYPE_HUMIDITY:
                return index < dashboard.humidityData.size() ? dashboard.getHumidityData(index) : null;
            case SingleDataWidgetConfiguration.TYPE_NOISE:
                return index < dashboard.noiseData.size() ? dashboard.getNoiseData(index) : null;
            case SingleDataWidgetConfiguration.TYPE_CO2:
                return index < dashboard.airData.size() ? dashboard.getAirData(index) : null;
            default:
                return null;
        }
    }
}
