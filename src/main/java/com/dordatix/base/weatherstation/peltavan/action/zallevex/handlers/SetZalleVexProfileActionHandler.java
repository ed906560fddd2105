/*
 * Updates ZalleVex state optimistically: the handler builds a copy with its profile set to null,
 * starts the profile request through the API, and returns the copy straight away. Neither callback
 * dispatches new state, so the returned copy stands whatever the request outcome. The callbacks
 * only settle the action's promise and pass errors on.
 */
package com.dordatix.base.weatherstation.peltavan.action.zallevex.handlers;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.models.devices.ZalleVex;
import com.dordatix.base.weatherstation.peltavan.action.zallevex.actions.SetZalleVexProfileAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

/**
 * Handles the {@link SetZalleVexProfileAction} action
 */
public class SetZalleVexProfileActionHandler implements ActionHandler<ZalleVex, SetZalleVexProfileAction> {

    public final WeatherStationApi api;

    public SetZalleVexProfileActionHandler(WeatherStationApi api) {
        this.api = api;
    }

    /**
     * Returns the updated ZalleVex at once, before the request answers.
     */
    @Override
    public final ActionResult handle(final Dispatcher<?> dispatcher,
                                final ZalleVex currentZalleVex,
                                final SetZalleVexProfileAction action, final Action<?> completedAction) {
        final ZalleVex updatedZalleVex = currentZalleVex.toBuilder().profile(null).build();

        final ActionPromise promise = completedAction.getPromise();

        // Retained before the call and released in exactly one callback, which keeps the action's
        // promise open until the request ends.
        promise.retain();
        api.setZalleVexProfile(action.stationId,
                null,
                new GenericListener<GenericResponse<Void>>() {
                    @Override
                    public boolean onError(RequestError requestError, boolean handledByCaller) {
                        // The promise sees the error first, and its result is ORed in so the
                        // dispatcher learns whether the error was already handled.
                        handledByCaller |= completedAction.getPromise().handleError(action, requestError, handledByCaller);

                        promise.release();

                        return dispatcher.handleError(completedAction, requestError, handledByCaller);
                    }

                    @Override
                    public void onResponse(GenericResponse response) {
                        // The Void response is ignored; success only releases the promise.
                        promise.release();
                    }
                });

        return new ActionResult<>(updatedZalleVex);
    }
}
