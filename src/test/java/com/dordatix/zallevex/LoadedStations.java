package com.dordatix.zallevex;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.api.models.StationsData;
import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.google.common.collect.ImmutableList;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.sign.CloudSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The station data as the dashboard holds it once loaded: the signed-in account's stations and user,
 * read through the component's station API (gethomecoachsdata on the cloud stand-in), with one room per
 * station, set on the component's kit data notifier that the tutorial, widgets and menu read.
 */
public final class LoadedStations {

    private LoadedStations() {
    }

    public static ZallevexData load(ZalleVexApplication app) throws InterruptedException {
        final DaggerZalleVexApplication_HiltComponents_SingletonC component =
                (DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent();
        final Object[] answer = new Object[1];
        component.zalleVexStationApi().getStations(null, new GenericListener<GenericResponse<StationsData>>() {
            @Override
            public void onSuccess(GenericResponse<StationsData> response) {
                answer[0] = response.body;
            }

            @Override
            public boolean onError(RequestError error, boolean cancelled) {
                answer[0] = error;
                return true;
            }
        });
        CloudSession.await("no station data", () -> answer[0] != null);
        if (!(answer[0] instanceof StationsData)) {
            throw new AssertionError("station data refused: " + answer[0]);
        }
        StationsData stations = (StationsData) answer[0];
        List<Room> rooms = new ArrayList<>();
        for (ZalleVex station : stations.getDevices()) {
            rooms.add(Room.create(app, stations.getUser(), station, component.timeServer()));
        }
        ZallevexData data = ZallevexData.builder().setDevices(stations.getDevices()).setUser(stations.getUser())
                .setRooms(ImmutableList.copyOf(rooms)).build();
        component.zallevexDataNotifier().onModelChanged(null, data, new Notifier.Transaction());
        CloudSession.await("the station data did not reach the kit notifier", () -> component.zallevexDataNotifier().model == data);
        return data;
    }
}
