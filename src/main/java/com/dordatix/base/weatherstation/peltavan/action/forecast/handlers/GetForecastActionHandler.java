/*
 * Starts an asynchronous forecast request for the action's station and leaves the forecast map
 * unchanged for now. Results come back later as a dispatched GetForecastReceivedAction, which
 * another handler merges into the map. The action's promise is retained before the call and
 * released in whichever callback runs, so it stays open until the request ends.
 */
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
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;

public class GetForecastActionHandler implements ActionHandler<ImmutableMap<String, Forecast>, GetForecastAction> {

    public WeatherStationRequestManager requestManager;

    public GetForecastActionHandler(WeatherStationRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public final ActionResult<ImmutableMap<String, Forecast>> handle(final Dispatcher<?> dispatcher,
                                final ImmutableMap<String, Forecast> current, final GetForecastAction forecastAction, final Action<?> action) {
        // Call API
        final ActionPromise promise = action.getPromise();

        // Must come before the request so the promise cannot complete before a callback releases
        // it.
        promise.retain();
        requestManager.requestHomeData(forecastAction.stationId, new GenericListener<GenericResponse<Forecast>>() {
            @Override
            public boolean onError(final RequestError requestError, boolean handledByCaller) {
                // When the forecast is unavailable, an empty Forecast is dispatched so the station
                // still gets a map entry, and the error is then reported as usual.
                if (requestError.errorCode().value() == ErrorCode.StationForecastNotAvailable.value()) {
                    GetForecastReceivedAction getForecastReceivedAction = new GetForecastReceivedAction(forecastAction.stationId, Forecast.builder().build());
                    dispatcher.dispatchObject(getForecastReceivedAction, action.getPromise());
                }
                // The promise handles the error first and its answer is ORed in, so once
                // handledByCaller is true it stays true for the dispatcher.
                handledByCaller |= action.getPromise().handleError(forecastAction, requestError, handledByCaller);

                promise.release();

                return dispatcher.handleError(action, requestError, handledByCaller);
            }

            @Override
            public void onResponse(GenericResponse response) {
                // A null body dispatches nothing, but the promise is still released below.
                if (response.body() != null) {
                    dispatcher.dispatchObject(new GetForecastReceivedAction(forecastAction.stationId, (Forecast) response.body()), action.getPromise());
                }

                promise.release();
            }
        });

        // Returns the current map untouched; the state changes only when the received action is
        // handled.
        return new ActionResult<ImmutableMap<String, Forecast>>(current, Collections.emptyList());
    }
}
