/*
 * Routes the app by requesting station data for ZalleVex devices and turning the outcome into a
 * RoutingState. handle retains the action's promise, starts the request and returns a state with
 * routing set to eUnknown. Each listener callback builds a list of actions, dispatches it against
 * that same promise and then releases it. The chosen state reaches the application state only when
 * GetRoutingReceivedActionHandler handles the dispatched GetRoutingReceivedAction.
 */
package com.dordatix.zallevex.peltavan.handlers.routing;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.models.user.User;
import com.dordatix.base.peltavan.action.actions.user.GetUserReceivedAction;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManager;
import com.dordatix.zallevex.peltavan.actions.routing.GetRoutingAction;
import com.dordatix.zallevex.peltavan.actions.routing.GetRoutingReceivedAction;
import com.dordatix.zallevex.peltavan.models.HCApplicationState;
import com.dordatix.zallevex.peltavan.models.RoutingState;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionPromiseImpl;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Requests ZalleVex station data, then dispatches one GetRoutingReceivedAction with the screen to
 * route to. Only the dashboard path also dispatches the user and station data it received.
 */
public class GetRoutingActionHandler implements ActionHandler<HCApplicationState, GetRoutingAction> {
    /**
     * Public and reassignable; handle reads it on each call, so it must be non-null whenever a
     * routing request is handled.
     */
    public WeatherStationRequestManager requestManager;
    public GetRoutingActionHandler(WeatherStationRequestManager manager) {
        this.requestManager = manager;
    }

    /**
     * Called by every branch of both callbacks, so each outcome appends exactly one
     * GetRoutingReceivedAction to the list it is given.
     */
    public static void addRoutingAction(ArrayList<Object> actionList, RoutingState routingState) {
        GetRoutingReceivedAction routingReceivedAction = new GetRoutingReceivedAction(routingState);
        actionList.add(routingReceivedAction);
    }

    /**
     * The retain on action1's promise is paired with the release at the end of each callback, so
     * any new path must dispatch and then release exactly once. The returned state does not wait
     * for the response.
     */
    @Override
    public final ActionResult handle(final Dispatcher<?> dispatcher, HCApplicationState state, GetRoutingAction action, final Action<?> action1) {
        ((ActionPromiseImpl) action1.getPromise()).retain();
        // Only ZalleVex devices are requested.
        requestManager.requestStationDataByType(EnumSet.of(DeviceType.ZalleVex), new GenericListener<GenericResponse<StationsData>>() {

            @Override
            public final boolean onError(RequestError error, boolean isSilent) {
                final ArrayList<Object> actionList = new ArrayList<>();


                // TooManyRequests is checked before the high-level mapping, so such an error
                // routes to eRoutingTooManyRequest whatever getHighLevelError would return for it.
                if (error.errorCode() == ErrorCode.TooManyRequests) {
                    addRoutingAction(actionList, RoutingState.eRoutingTooManyRequest);
                } else {
                    switch (RequestError.getHighLevelError(error)){
                        case eNoDevicesInAccount:
                            addRoutingAction(actionList, RoutingState.eRoutingInstall);
                            break;
                        case eInvalidOrBrokenToken:
                            addRoutingAction(actionList, RoutingState.eRoutingLoginScreen);
                            break;
                        case eNoConnection:
                        case eUnknownError:
                            addRoutingAction(actionList, RoutingState.eRoutingNoConnection);
                            break;
                        // Any other high-level error still routes to the dashboard, but unlike the
                        // success path no user or station data actions are added.
                        default:
                            addRoutingAction(actionList, RoutingState.eRoutingDASH);
                    }
                }
                // The error path dispatches only its single routing action, then releases the
                // promise retained in handle.
                dispatcher.dispatchCollection(actionList, action1.getPromise());
                ((ActionPromiseImpl) action1.getPromise()).release();
                return false;
            }

            @Override
            public final void onResponse(GenericResponse iResponse) {
                List<Device> devices;
                // The response is a raw type, so the body is cast; a null body falls through to
                // eRoutingNoConnection below.
                StationsData stationsData = (StationsData) iResponse.body();

                ArrayList<Object> actionList = new ArrayList<>();

                if (stationsData != null) {
                    User user = stationsData.user();
                    // Boolean.TRUE.equals treats a null consent flag as not pending. Pending
                    // consent wins before the device list is examined, so no data actions are
                    // added.
                    if ((user != null) && Boolean.TRUE.equals(user.isUserConsentPending())) {
                        //There is a user but consent is pending
                        addRoutingAction(actionList, RoutingState.eRoutingConsent);
                    } else {
                        //At this stage, this is granted it is not pending
                        boolean isArrayEmpty = true;
                        devices = stationsData.devices();
                        if (devices != null) {
                            // Only devices of type ZalleVex count. A null list, or a list with no
                            // ZalleVex device, routes to install.
                            int arraySize = Collections2.filter(devices, new Predicate<Device>() {
                                @Override
                                public boolean apply(final Device device) {
                                    return device.type() == DeviceType.ZalleVex;
                                }
                            }).size();
                            // Example: two devices of other types plus one ZalleVex give arraySize
                            // 1, so isArrayEmpty is false and routing goes to eRoutingDASH; with
                            // no ZalleVex device it is 0 and routing goes to eRoutingInstall.
                            isArrayEmpty = (arraySize == 0);
                        }
                        if (isArrayEmpty) {
                            //No ZalleVex device in the list
                            addRoutingAction(actionList, RoutingState.eRoutingInstall);
                        } else {
                            //Ok devices are installed, finally going to dash
                            addRoutingAction(actionList, RoutingState.eRoutingDASH);
                            //Add the actions that update the state with the received data
                            if (iResponse.body() != null) {
                                //add initialization action of the user
                                if (((StationsData) iResponse.body()).user() != null) {
                                    // Added after the routing action, so the collection carries
                                    // routing first, then the user, then station data.
                                    actionList.add(new GetUserReceivedAction(((StationsData) iResponse.body()).user()));
                                }
                                //add initialization action of the devices' list
                                if (((StationsData) iResponse.body()).devices() != null){
                                    // Converts the full device list, not only the ZalleVex devices
                                    // counted above, casting each WeatherStation entry; the list
                                    // goes to GetStationDataReceivedAction with a null second
                                    // argument.
                                    ImmutableList<WeatherStation> iStationList = ImmutableList.copyOf(
                                            Collections2.transform(((StationsData) iResponse.body()).devices(),
                                                    new Function<Device, WeatherStation>() {
                                                        @Override
                                                        public WeatherStation apply(Device input) {
                                                            return input instanceof WeatherStation ? WeatherStation.class.cast(input) : null;
                                                        }
                                                    }));
                                    actionList.add(new GetStationDataReceivedAction(iStationList, null));
                                }
                            }
                        }
                    }
                } else {
                    // A response with no body is routed the same way as a connection failure.
                    addRoutingAction(actionList, RoutingState.eRoutingNoConnection);
                }

                // Dispatches the routing action plus any data actions against the retained
                // promise, then releases it as the error path does.
                dispatcher.dispatchCollection(actionList, action1.getPromise());
                ((ActionPromiseImpl) action1.getPromise()).release();
            }
        });


        // Resets routing to eUnknown whatever it was before, so an earlier route such as
        // eRoutingDASH is not kept in the state returned here.
        HCApplicationState.Builder builder = state.toBuilder();
        builder.setRoutingState(RoutingState.eUnknown);
        return new ActionResult<>(builder.build());
    }

}
