package com.dordatix.zallevex.peltavan;

import com.dordatix.base.peltavan.action.actions.user.GetUserAction;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.peltavan.actions.parameters.user.BaseUserAction;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.dispatchers.UserDispatcher;
import com.dordatix.base.weatherstation.peltavan.action.WeatherStationBaseAction;
import com.dordatix.base.weatherstation.peltavan.action.zallevex.ZalleVexBaseAction;
import com.dordatix.base.weatherstation.peltavan.dispatchers.BaseWeatherStationDispatcher;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.errors.ErrorsNotifier;
import com.dordatix.zallevex.peltavan.actions.HCApplicationStateBaseAction;
import com.dordatix.zallevex.peltavan.dispatchers.ApplicationStateDispatcher;
import com.dordatix.zallevex.peltavan.models.HCApplicationState;

/**
 * Global dispatcher of the app. Base data actions go to the global data as in GlobalDispatcher;
 * application state (routing), user and weather station actions go to their own dispatchers.
 * Their states are kept here, beside the global data, and each new state is handed to the child
 * dispatcher, which tells its own notifier.
 */
public class HCGlobalDispatcher extends GlobalDispatcher {
    public final ApplicationStateDispatcher applicationStateDispatcher;
    public final UserDispatcher userDispatcher;
    public final BaseWeatherStationDispatcher weatherStationDispatcher;

    /**
     * The routing state starts as eUnknown, the builder default.
     */
    public volatile Object applicationState = HCApplicationState.newBuilder().build();
    public volatile Object user;
    public volatile Object weatherStationData;

    /**
     * Base data actions (homes data, home status, configs...) go to the given base data
     * dispatcher, the one the kit's peltavan provider registers its handlers on.
     */
    public HCGlobalDispatcher(ErrorsNotifier errorsNotifier, HCGlobalNotifier notifier,
                              ApplicationStateDispatcher applicationStateDispatcher,
                              UserDispatcher userDispatcher,
                              BaseWeatherStationDispatcher weatherStationDispatcher,
                              BaseDataDispatcher baseDataDispatcher) {
        super(notifier, baseDataDispatcher, errorsNotifier);
        this.applicationStateDispatcher = applicationStateDispatcher;
        this.userDispatcher = userDispatcher;
        this.weatherStationDispatcher = weatherStationDispatcher;

        addChildDispatcher(HCApplicationStateBaseAction.class, applicationStateDispatcher, new BaseDispatcher.Reducer() {
            @Override
            public Object reduce(Object model, Object parameters) {
                return applicationState;
            }
        }, new BaseDispatcher.Mapper() {
            @Override
            public Object map(Object previousModel, Object newModel, Object parameters) {
                applicationState = newModel;
                HCGlobalDispatcher.this.applicationStateDispatcher.setModel((HCApplicationState) newModel);
                return previousModel;
            }
        });
        final BaseDispatcher.Reducer userReducer = new BaseDispatcher.Reducer() {
            @Override
            public Object reduce(Object model, Object parameters) {
                return user;
            }
        };
        final BaseDispatcher.Mapper userMapper = new BaseDispatcher.Mapper() {
            @Override
            public Object map(Object previousModel, Object newModel, Object parameters) {
                user = newModel;
                ((BaseDispatcher) HCGlobalDispatcher.this.userDispatcher).setModel(newModel);
                return previousModel;
            }
        };
        // The user get actions have no common base class with the other user actions.
        addChildDispatcher(BaseUserAction.class, userDispatcher, userReducer, userMapper);
        addChildDispatcher(GetUserAction.class, userDispatcher, userReducer, userMapper);
        addChildDispatcher(GetUserReceivedAction.class, userDispatcher, userReducer, userMapper);
        final BaseDispatcher.Reducer weatherStationReducer = new BaseDispatcher.Reducer() {
            @Override
            public Object reduce(Object model, Object parameters) {
                return weatherStationData;
            }
        };
        final BaseDispatcher.Mapper weatherStationMapper = new BaseDispatcher.Mapper() {
            @Override
            public Object map(Object previousModel, Object newModel, Object parameters) {
                weatherStationData = newModel;
                ((BaseDispatcher) HCGlobalDispatcher.this.weatherStationDispatcher).setModel(newModel);
                return previousModel;
            }
        };
        addChildDispatcher(WeatherStationBaseAction.class, weatherStationDispatcher, weatherStationReducer, weatherStationMapper);
        addChildDispatcher(ZalleVexBaseAction.class, weatherStationDispatcher, weatherStationReducer, weatherStationMapper);
    }
}
