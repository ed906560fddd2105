package com.dordatix.base.peltavan.actions.handlers;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.syncerror.EmbeddedError;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.peltavan.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a config response into an UpdateHomeConfigAction, moving data into config, and always
 * releases the promise retained by the handler.
 */
class GetHomeConfigsHandler$1 implements GenericListener<GenericResponse<GetStatusData>> {
    public final Dispatcher dispatcher;
    public final Action action;

    public GetHomeConfigsHandler$1(Action action, Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public final boolean onError(RequestError requestError, boolean z) {
        boolean handleError = dispatcher.handleError(action, requestError, false);
        action.getPromise().release();
        return handleError;
    }

    @Override
    public final void onSuccess(GenericResponse<GetStatusData> genericResponse) {
        // A null body dispatches nothing and reports no error; the promise is still released
        // below.
        GetStatusData getStatusData = (GetStatusData) genericResponse.body;
        if (getStatusData != null) {
            ImmutableList<StatusError> errors = getStatusData.errors();
            Home home = getStatusData.home();
            if (home != null) {
                // Fold each received data set into the config and reset the data
                List arrayList = new ArrayList();
                List roomList = home.rooms();
                if (roomList != null) {
                    for (Room room : (List<Room>) roomList) {
                        Room.Builder roomBuilder = room.toBuilder();
                        Data.Builder dataBuilder = room.config().toBuilder();
                        // putAll runs after the config is copied into the builder, so data entries
                        // are applied on top of the existing config.
                        dataBuilder.putAll(room.data());
                        roomBuilder.config(dataBuilder.build());
                        // Data is reset to an empty set so the folded values are not kept in both
                        // places.
                        roomBuilder.data(Data.builder().build());
                        arrayList.add(roomBuilder.build());
                    }
                }
                List arrayList2 = new ArrayList();
                List moduleList = home.modules();
                if (moduleList != null) {
                    for (Module module : (List<Module>) moduleList) {
                        Module.Builder moduleBuilder = module.toBuilder();
                        Data.Builder dataBuilder = module.config().toBuilder();
                        dataBuilder.putAll(module.data());
                        moduleBuilder.config(dataBuilder.build());
                        moduleBuilder.data(Data.builder().build());
                        arrayList2.add(moduleBuilder.build());
                    }
                }
                Home.Builder homeBuilder = home.toBuilder();
                // Rooms and modules are always set, so a home whose lists were null comes out with
                // empty lists.
                homeBuilder.setRooms(ImmutableList.copyOf(arrayList));
                homeBuilder.setModules(ImmutableList.copyOf(arrayList2));
                Data.Builder homeDataBuilder = home.config().toBuilder();
                homeDataBuilder.putAll(home.data());
                homeBuilder.setConfig(homeDataBuilder.build());
                homeBuilder.setData(Data.builder().build());
                home = homeBuilder.build();
            }
            // Errors fail the action only when no home came back. With a home, the errors travel
            // with the update action. No home and no errors does nothing.
            if (home != null || errors == null || errors.isEmpty()) {
                if (home != null) {
                    // The update shares this action's promise, which is released only afterwards.
                    dispatcher.dispatchObject(new UpdateHomeConfigAction(home, errors), action.getPromise());
                }
            } else {
                dispatcher.handleError(action, new EmbeddedError(errors), false);
            }
        }
        // Reached on every success path, matching the single retain made before the request.
        action.getPromise().release();
    }
}
