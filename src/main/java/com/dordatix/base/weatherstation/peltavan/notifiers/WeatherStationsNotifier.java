package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.peltavan.notifiers.MappedCollectionNotifierBase;
import com.dordatix.peltavan.notifiers.ToMapper;
import com.dordatix.nuava.common.collect.ImmutableList;

public class WeatherStationsNotifier extends MappedCollectionNotifierBase<String, WeatherStation, ImmutableList<WeatherStation>, NFWeatherstationListListener, NFWeatherstationListener> {
    public WeatherStationsNotifier() {
        // Stations are keyed by their id
        super(new ToMapper<String, WeatherStation>() {
            @Override
            public final String map(Object object) {
                return ((WeatherStation) object).id();
            }
        });
    }
}
