/*
 * Reports changes to the string-keyed forecast map to NFForecastListener callbacks. Every kind of
 * change, whether added, removed, updated or a current value, ends up in the single
 * onForecastChanged call.
 */
package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.peltavan.notifiers.MapNotifierBase;
import com.google.common.collect.ImmutableMap;

public class ForecastsNotifier extends MapNotifierBase<String, Forecast, ImmutableMap<String, Forecast>, NFForecastListener> {

    public ForecastsNotifier() {
        super("");
    }

    @Override
    public boolean shouldNotifyAdded() {
        return true;
    }

    @Override
    public boolean shouldNotifyRemoved() {
        return true;
    }

    @Override
    public void notifyAdded(NFForecastListener listener, String key, Forecast value) {
        listener.onForecastChanged(key, value);
    }

    /**
     * A removed forecast is reported as null.
     */
    @Override
    public void notifyRemoved(NFForecastListener listener, String key, Forecast value) {
        listener.onForecastChanged(key, null);
    }

    @Override
    public void notifyUpdated(NFForecastListener listener, String key, Forecast oldValue, Forecast newValue) {
        // Only the new value is passed on and the old one is dropped, so a listener cannot tell an
        // update from an add.
        listener.onForecastChanged(key, newValue);
    }

    @Override
    public void notifyValue(NFForecastListener listener, String key, Forecast value) {
        listener.onForecastChanged(key, value);
    }
}
