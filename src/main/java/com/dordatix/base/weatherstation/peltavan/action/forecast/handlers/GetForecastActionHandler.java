package com.dordatix.base.weatherstation.peltavan.action.forecast.handlers;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.base.weatherstation.peltavan.action.forecast.actions.GetForecastAction;
import com.dordatix.base.weatherstation.peltavan.action.forecast.actions.GetForecastReceivedAction;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromiseImpl;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.ImmutableMap;

import java.util.Collections;

/**
 * Starts the forecast request and leaves the state unchanged. The result arrives later as a
 * GetForecastReceivedAction.
 */
public class GetForecastActionHandler implements ActionHandler<ImmutableMap<String, Forecast>, GetForecastAction> {

    public WeatherStationRequestManager requestManager;

    public GetForecastActionHandler(WeatherStationRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public final ActionResult handle(final BaseDispatcher dispatcher,
                                final ImmutableMap<String, Forecast> current, final GetForecastAction forecastAction, final Action action) {
        // Call API
        final ActionPromiseImpl promise = (ActionPromiseImpl) action.promise();

        // Every begin must be matched by an end on both the error path and the response path, or
        // the promise never completes.
        promise.begin();
        requestManager.requestHomeData(forecastAction.stationId, new GenericListener<GenericResponse<Forecast>>() {
            @Override
            public boolean onError(final RequestError requestError, boolean handledByCaller) {
                // A station without a forecast still gets an empty Forecast stored, so it appears
                // in the map. The error is still reported through the promise and dispatcher
                // below.
                if (requestError.errorCode().value() == ErrorCode.StationForecastNotAvailable.value()) {
                    GetForecastReceivedAction getForecastReceivedAction = new GetForecastReceivedAction(forecastAction.stationId, Forecast.builder().build());
                    dispatcher.dispatch(Collections.singletonList(getForecastReceivedAction), action.promise());
                }
                // Both the promise and the dispatcher see the error; either may mark it handled.
                handledByCaller |= ((ActionPromiseImpl) action.promise()).handleError(forecastAction, requestError, handledByCaller);

                promise.end();

                return dispatcher.onActionError(action, requestError, handledByCaller);
            }

            @Override
            public void onResponse(GenericResponse<Forecast> response) {
                // A null body dispatches nothing, but the promise is still ended.
                if (response.body() != null) {
                    dispatcher.dispatch(Collections.singletonList(new GetForecastReceivedAction(forecastAction.stationId, response.body())), action.promise());
                }

                promise.end();
            }
        });

        // No follow-up actions and the same state; the real update comes from the callback.
        return new ActionResult<ImmutableMap<String, Forecast>>(Collections.emptyList(), current);
    }
}
