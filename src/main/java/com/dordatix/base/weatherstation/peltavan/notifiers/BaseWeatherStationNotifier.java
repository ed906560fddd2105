/*
 * Notifier for a whole BaseWeatherStationData value; it only fixes ObjectNotifier's type
 * parameter.
 */
package com.dordatix.base.weatherstation.peltavan.notifiers;

import com.dordatix.base.weatherstation.peltavan.models.BaseWeatherStationData;
import com.dordatix.peltavan.notifiers.ObjectNotifier;

public class BaseWeatherStationNotifier extends ObjectNotifier<BaseWeatherStationData> {
}
