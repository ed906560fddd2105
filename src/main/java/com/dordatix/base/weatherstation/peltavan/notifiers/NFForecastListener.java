/*
 * Callback for one forecast change, given the entry's key and the new forecast, which
 * ForecastsNotifier passes as null when the entry is removed.
 */
package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface NFForecastListener extends NotifierListener {

    void onForecastChanged(String objectId, Forecast forecast);

}
