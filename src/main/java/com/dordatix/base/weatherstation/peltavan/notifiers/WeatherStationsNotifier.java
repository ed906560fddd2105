/*
 * Watches the weather station list and informs two kinds of listener. List listeners get the whole
 * list when the collection is replaced, and per-station listeners get a bare signal when a station
 * is updated. The ToMapper reduces each station to its id, so the base class can match old and new
 * stations by key. All other item and entry hooks are either switched off or have empty bodies.
 */
package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.peltavan.notifiers.MappedCollectionNotifierBase;
import com.dordatix.peltavan.notifiers.ToMapper;
import com.google.common.collect.ImmutableList;

public class WeatherStationsNotifier extends MappedCollectionNotifierBase<String, WeatherStation, ImmutableList<WeatherStation>, NFWeatherstationListListener, NFWeatherstationListener> {
    public WeatherStationsNotifier() {
        // Stations are keyed by their id
        super(new ToMapper<String, WeatherStation>() {
            @Override
            public final String keyOf(Object object) {
                // keyOf takes Object and casts it, so any element that is not a WeatherStation
                // throws ClassCastException here.
                return ((WeatherStation) object).id();
            }
        });
    }

    /**
     * Only whole-list changes and single-station changes reach listeners; item and entry hooks
     * are switched off.
     */
    @Override
    public final boolean shouldNotifyItemAdded() {
        return false;
    }

    @Override
    public final boolean shouldNotifyItemUpdated() {
        return false;
    }

    @Override
    public final boolean shouldNotifyItemRemoved() {
        return false;
    }

    /**
     * Entry add and remove are switched off as well, which leaves onEntryUpdated as the only
     * per-station hook that does anything.
     */
    @Override
    public final boolean shouldNotifyEntryAdded() {
        return false;
    }

    @Override
    public final boolean shouldNotifyEntryRemoved() {
        return false;
    }

    @Override
    public final void onCollectionReplaced(NFWeatherstationListListener listener, ImmutableList<WeatherStation> model) {
        // The replacement list is passed on unchanged as the listener's argument.
        listener.onWeatherStationsChanged(model);
    }

    @Override
    public final void onItemAdded(NFWeatherstationListListener listener, WeatherStation item) {
    }

    @Override
    public final void onItemRemoved(NFWeatherstationListListener listener, WeatherStation item) {
    }

    @Override
    public final void onItemUpdated(NFWeatherstationListListener listener, WeatherStation oldItem, WeatherStation newItem) {
    }

    @Override
    public final void onEntryAdded(NFWeatherstationListener listener, String key, WeatherStation item) {
    }

    @Override
    public final void onEntryRemoved(NFWeatherstationListener listener, String key, WeatherStation item) {
    }

    @Override
    public final void onEntryUpdated(NFWeatherstationListener listener, String key, WeatherStation oldItem, WeatherStation newItem) {
        // The listener only learns that some station changed: the key and both station values are
        // not passed on.
        listener.onWeatherStationChanged();
    }
}
