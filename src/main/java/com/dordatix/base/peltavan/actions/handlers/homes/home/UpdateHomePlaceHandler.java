/*
 * Sends a new latitude and longitude for a home to the home API. Only after the API reports
 * success does it dispatch an UpdateHomeAsyncAction carrying a copy of the home with its location
 * replaced. The handler itself returns the home unchanged, so the new location reaches the state
 * only through that follow-up action. The promise is retained before the request and released once
 * in either callback.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeAsyncAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomePlaceAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

@SuppressWarnings("FieldCanBeLocal")
public class UpdateHomePlaceHandler implements ActionHandler {
  public final HomeApi api;

    public UpdateHomePlaceHandler(HomeApi api) {
        this.api = api;
    }

    @Override
  public final ActionResult handle(final Dispatcher dispatcher, Object object, Object param, final Action action) {
    Home home = (Home) object;
    //noinspection CastCanBeRemovedNarrowingVariableType
    UpdateHomePlaceAction data = (UpdateHomePlaceAction) param;

    action.getPromise().retain();
        // These final copies let the anonymous listener capture the home and parameters that were
        // current when the request was sent.
        final Home finalHome = home;
        final UpdateHomePlaceAction finalData = data;
        String homeId = data.getHomeId();
        float latitude = data.latitude;
        float longitude = data.longitude;
        api.updateHomePlace(homeId, latitude, longitude, null, null, null, null, null, null, null, null, new GenericListener<GenericResponse<Void>>() {
            @Override
            public void onSuccess(GenericResponse<Void> response) {

                Home.Builder homeBuilder = finalHome.toBuilder();
                // The location is stored longitude first, then latitude. The floats are widened to
                // double, so 2.5f stays 2.5 but 0.1f becomes about 0.10000000149.
                homeBuilder.setLocation(
                        ImmutableList.of(
                                Double.valueOf(finalData.longitude),
                                Double.valueOf(finalData.latitude)));
                Home mergedHome = homeBuilder.build();
                UpdateHomeAsyncAction updateHomeAsyncAction = new UpdateHomeAsyncAction(mergedHome);

                ActionPromise actionPromise = action.getPromise();
                // The follow-up uses the same promise and is dispatched before the release below,
                // so the promise is still held while the merge goes out.
                dispatcher.dispatchObject(updateHomeAsyncAction, actionPromise);

                action.getPromise().release();
            }

            @Override
            public boolean onError(RequestError error, boolean processed) {
                boolean errorProcessed = dispatcher.handleError(action, error, false);
                action.getPromise().release();
                return errorProcessed;
            }
        });


    return new ActionResult<>(home);
  }
}
