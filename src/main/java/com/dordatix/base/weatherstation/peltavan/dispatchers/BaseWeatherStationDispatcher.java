package com.dordatix.base.weatherstation.peltavan.dispatchers;

import com.dordatix.base.weatherstation.peltavan.models.BaseWeatherStationData;
import com.dordatix.base.weatherstation.peltavan.notifiers.BaseWeatherStationNotifier;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;

/**
 * Root dispatcher of the weather station state. It handles nothing itself: stations, forecasts and
 * the profile each go to the sub-dispatcher registered for their action class, and the new state
 * is announced through the base notifier.
 */
public class BaseWeatherStationDispatcher extends SimpleDispatcher<BaseWeatherStationData> {

    public BaseWeatherStationDispatcher(BaseWeatherStationNotifier notifier) {
        super(notifier, null);
    }

    /**
     * Registers a child for the actions of parametersClass: the reducer picks the child's slice of
     * the state and the mapper writes the child's result back. The child gets this as its parent.
     */
    public final <ChildModelType, ParametersType> void addSubDispatcher(
            Class<ParametersType> parametersClass,
            Dispatcher<ChildModelType> childDispatcher,
            Reducer<BaseWeatherStationData, ChildModelType, ParametersType> reducer,
            Mapper<BaseWeatherStationData, ChildModelType, ParametersType> mapper) {
        childDispatchers.add(new ChildDispatcherItem<>(parametersClass, childDispatcher, reducer, mapper));
        if (childDispatcher instanceof SimpleDispatcher) {
            ((SimpleDispatcher<?>) childDispatcher).setParent(this);
        }
    }
}
