/*
 * Starts loading the last 24 hours of measures for a room. The current server time is rounded down
 * to the hour, and the same window (24 hours before that hour up to it) is requested for each of
 * the five data types. The list goes to the controller view's graph interactor once the view's
 * room, request time and loaded flag have been reset. Nothing is requested unless both
 * controllerView and networkListener are set, and the single Calendar is reused on every call.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.graph.models.MeasureRequest;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.measures.MeasureScale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

class DashboardRewindInteractorImpl implements DashboardRewindInteractor {
    /**
     * The order of this list is the order in which the requests are built and sent.
     */
    public static final List<GraphDataType> dataTypes = Arrays.asList(
            new GraphDataType.Humidity(0),
            new GraphDataType.Temperature(0),
            new GraphDataType.CO2(0),
            new GraphDataType.Noise(0),
            new GraphDataType.HealthIndex(0));

    @NonNull public final TimeServer timeServer;
    @NonNull public final Context context;
    @NonNull public final RewindCache rewindCache;
    @NonNull public final Calendar calendar;

    @Nullable public DashboardRewindControllerView controllerView;
    @Nullable public NetworkListener networkListener;


    public DashboardRewindInteractorImpl(@NonNull final TimeServer timeServer,
                                  @NonNull final RewindCache rewindCache,
                                  @NonNull final Context context) {
        this.timeServer = timeServer;
        this.context = context;
        this.rewindCache = rewindCache;
        calendar = Calendar.getInstance();
    }

    public void requestRewind(final Room room) {

        // The server time is scaled by 1000, so it is taken to be in seconds.
        calendar.setTimeInMillis(timeServer.getServerTime() * 1000L);
        // These calls truncate to the hour: 14:37:12 becomes 14:00:00, so the window runs from
        // 14:00 yesterday to 14:00 today.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Without both of them the method only moves the calendar and requests nothing.
        if (networkListener != null && controllerView != null) {

            final ArrayList<MeasureRequest> measureRequestList
                    = new ArrayList<>();
            for (final GraphDataType dataType : dataTypes) {
                // Start and end are in seconds; the start is the end minus 86400.
                final MeasureRequest measureRequest = new MeasureRequest(
                        dataType,
                        MeasureScale.ScaleMax,
                        (calendar.getTimeInMillis() / 1000) - 24 * 60 * 60,
                        calendar.getTimeInMillis() / 1000);

                measureRequestList.add(measureRequest);
            }

            final DashboardRewindControllerView view = controllerView;

            view.room = room;
            // Stamped with the device clock, not the server time.
            view.requestTime = System.currentTimeMillis();
            // Marks the view as waiting, since fresh data is on the way.
            view.hasLoaded = false;
            view.graphInteractor.requestMeasures(room.stationId, measureRequestList);
        }
    }
}
