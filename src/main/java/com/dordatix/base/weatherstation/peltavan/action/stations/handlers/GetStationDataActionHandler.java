/*
 * Handles a station data request by asking the request manager for data and returning the current
 * state unchanged, so the real update comes later as dispatched actions. The call goes to an
 * all-stations request or a home-scoped one, depending on the action's stationId. When a response
 * arrives, the listener turns its user and devices into received actions and dispatches them
 * together on the original action's promise. The promise is retained before the request and
 * released once on the success path and once on the error path.
 */
package com.dordatix.base.weatherstation.peltavan.action.stations.handlers;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.action.stations.actions.GetStationDataAction;
import com.dordatix.base.weatherstation.peltavan.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromiseImpl;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetStationDataActionHandler
    implements ActionHandler<ImmutableList<WeatherStation>, GetStationDataAction>
{
  private final WeatherStationRequestManager requestManager;

  public GetStationDataActionHandler(WeatherStationRequestManager requestManager) {
    this.requestManager = requestManager;
  }

  @Override
  public final ActionResult handle(
      final Dispatcher<?> dispatcher,
      final ImmutableList<WeatherStation> previousState,
      final GetStationDataAction stationDataAction,
      final Action<?> action)
  {
    // Keeps the promise open until the asynchronous listener finishes; the matching release is at
    // the end of onResponse or in onError.
    action.getPromise().retain();

    GenericListener<GenericResponse<StationsData>> listener =
        new GenericListener<GenericResponse<StationsData>>() {
          @Override
          public void onResponse(final GenericResponse rawResponse) {
            final GenericResponse<StationsData> response = (GenericResponse<StationsData>) rawResponse;
            // With a null body nothing is dispatched, but the promise is still released below.
            if (response.body() != null) {
              List<Object> actions = new ArrayList<>();

              if (response.body().user() != null) {
                actions.add(new GetUserReceivedAction(response.body().user()));
              }

              if (response.body().devices() != null) {
                // Collections2.transform gives a lazy view that casts each device to
                // WeatherStation; copyOf reads it once into the immutable list.
                ImmutableList<WeatherStation> stations =
                    ImmutableList.copyOf(Collections2.transform(response.body().devices(),
                                  new Function<Device, WeatherStation>() {
                                    @Override
                                    public WeatherStation apply(final Device device) {
                                      return (device instanceof WeatherStation)
                                          ? WeatherStation.class.cast(device) : null;
                                    }
                                  }));
                // Passes the request's stationId along so the received handler knows whether to
                // replace the whole list (null) or merge only these stations.
                actions.add(new GetStationDataReceivedAction(stations, stationDataAction.stationId));
              }

              // Dispatches the user action, when present, before the stations action, both under
              // the same promise.
              dispatcher.dispatchCollection(actions, action.getPromise());
            }

            action.getPromise().release();
          }

          @Override
          public boolean onError(final RequestError error, final boolean toastError) {
            // The non-short-circuit | makes handleError run even when toastError is already true,
            // so the promise always sees the error.
            boolean shouldToastError = toastError
                | action.getPromise().handleError(stationDataAction, error, toastError);
            // Releases before the dispatcher's error handling, matching the retain made when the
            // request started.
            action.getPromise().release();

            return dispatcher.handleError(action, error, shouldToastError);
          }
        };

    // A null stationId asks for every station; otherwise the id is passed as the home id to scope
    // the request.
    if (stationDataAction.stationId == null) {
      requestManager.requestStationData(
          stationDataAction.deviceTypes,
          stationDataAction.refresh,
          listener
      );
    }
    else {
      requestManager.requestHomeStationData(
          stationDataAction.stationId,
          stationDataAction.deviceTypes,
          stationDataAction.refresh,
          listener
      );
    }

    // Returns the previous state and no follow-up actions; the state changes only when
    // GetStationDataReceivedAction is handled.
    return new ActionResult(previousState, Collections.emptyList());
  }
}
