/*
 * Keeps track of which tutorials the user still has to see and builds the fake rooms that the
 * tutorial screens display. The constructor creates five tutorials and keeps, in order, those
 * whose dismissed flag is not set in shared preferences; dismiss and dismissAll remove tutorials
 * from that list and set their flags. Each room method starts from a lazily built template device,
 * gives it a fixed name, id, advice and set of measurements, and wraps it in a Room with the
 * current user, which may still be null if the notifier had no data yet. unhealthyRoom also stores
 * a generated rewind history in the shared RewindCache.
 */
package com.dordatix.zallevex.tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.models.DashboardDataZalleVex;
import com.dordatix.android.kit.zallevex.models.HealthIdx;
import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.DashboardFactory;
import com.dordatix.zallevex.dashboard.DashboardRewind;
import com.dordatix.zallevex.dashboard.RewindCache;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.measures.MeasureScale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class TutorialInteractorImpl implements TutorialInteractor {

    /**
     * Tutorials not yet dismissed, in the order the constructor built them; dismiss and dismissAll
     * only remove from this list.
     */
    public final ArrayList<Tutorial> pendingTutorials;
    public final TutorialPersistor persistor;

    public final Context context;
    public final TimeServer timeServer;
    public final RewindCache rewindCache;

    public final String slide3RoomName;
    public final String roomId;

    /**
     * May stay null until the notifier has data; ensureDevice fills it in lazily.
     */
    public User user;

    public final ZallevexDataNotifier notifier;

    /**
     * Template built by ensureDevice on first use; every room method starts its builder from it
     * through toBuilder.
     */
    public ZalleVex device;

    public TutorialInteractorImpl(
            Context context,
            TimeServer timeServer,
            RewindCache rewindCache,
            ZallevexDataNotifier notifier) {

        this.persistor = new TutorialPersistor(context);
        this.notifier = notifier;

        this.pendingTutorials = new ArrayList<>();

        this.context = context;
        this.timeServer = timeServer;
        this.rewindCache = rewindCache;

        // This list order is the order in which tutorials are offered; the first constructor
        // argument, not the position in the list, is what the dismissal key is built from.
        final ArrayList<Tutorial> tutorials = new ArrayList<>();
        tutorials.add(new TutorialColorAndAdvice(1, context.getString(R.string.__HC_SLIDE_1)));
        tutorials.add(new TutorialTapOnTop(3, context.getString(R.string.__HC_SLIDE_2)));
        tutorials.add(new TutorialDashboard(4, context.getString(R.string.__HC_SLIDE_3)));
        tutorials.add(new TutorialRewindAccess(2, context.getString(R.string.__HC_SLIDE_4)));
        tutorials.add(new TutorialRewindController(5, context.getString(R.string.__HC_SLIDE_5)));

        for (int length = tutorials.size(), i = 0; i < length; i++) {
            final Tutorial tutorial = tutorials.get(i);
            // The key format must match the one in dismiss and dismissAll, e.g. the tutorial with
            // titleResId 3 is stored under key_0_3; an absent key counts as not dismissed.
            final String key = String.format(persistor.locale, "key_0_%d", tutorial.titleResId);
            if (!persistor.preferences.getBoolean(key, false)) {
                pendingTutorials.add(tutorial);
            }
        }

        // The notifier may not hold data yet, in which case user stays null here and ensureDevice
        // tries again later.
        final ZallevexData zalleVexData = (ZallevexData) notifier.model;
        if (zalleVexData != null)
            this.user =  zalleVexData.getUser();

        // All five sample rooms get this same name and id.
        this.slide3RoomName = context.getString(R.string.__HC_SLIDE_3_ROOM);
        this.roomId = context.getString(R.string.tutorial_room_id);
    }

    @Override
    public final void trackStart() {
        Tracker.getInstance();
    }

    @Override
    public final void trackEnd() {
        Tracker.getInstance();
    }

    @Override
    public final boolean hasPendingTutorials() {
        return !pendingTutorials.isEmpty();
    }

    @Override
    public final ArrayList<Tutorial> getTutorials() {
        // Returns a new list, so callers can change it without touching the pending list; the
        // Tutorial objects themselves are shared.
        final ArrayList<Tutorial> tutorials = new ArrayList<>();
        tutorials.addAll(pendingTutorials);

        return tutorials;
    }

    @Override
    public final Room healthyRoom() {
        // Must run first: it creates the template used below and may pick up the user.
        ensureDevice();

        final String advice = context.getString(R.string.__HC_SLIDE_ADVICE_HEALTHY);

        // Name and id are overridden on the template for every sample room.
        final ZalleVex.Builder newBuilder = device.toBuilder();
        newBuilder.setName(slide3RoomName);
        newBuilder.setId(roomId);

        // Values rise from room to room: CO2 runs 533, 892, 1986, 2895 and 2895 from healthyRoom
        // to unhealthyRoom, and noise runs 35, 37, 52, 63 and 68, matched by health indexes from
        // VERY_HEALTHY down to VERY_UNHEALTHY.
        final DashboardDataZalleVex.Builder dataBuilder = DashboardDataZalleVex.builder();
        dataBuilder.setPm25(24.5f);
        dataBuilder.setNoise(35);
        dataBuilder.setCo2(533);
        dataBuilder.setHumidity(44);
        dataBuilder.setHealthIdx(HealthIdx.VERY_HEALTHY);

        newBuilder.setDashboardData(dataBuilder.build());
        newBuilder.setAdvice(advice);
        newBuilder.setProfile(ZalleVexProfile.ASTHMA);

        final ZalleVex newDevice = newBuilder.build();

        // Every call builds a new Room; nothing is cached.
        return Room.create(context, user, newDevice, timeServer);
    }

    @Override
    public final Room fineRoom() {
        ensureDevice();

        final String advice = context.getString(R.string.__HC_SLIDE_ADVICE_FINE);

        final ZalleVex.Builder newBuilder = device.toBuilder();
        newBuilder.setName(slide3RoomName);
        newBuilder.setId(roomId);

        final DashboardDataZalleVex.Builder dataBuilder = DashboardDataZalleVex.builder();
        dataBuilder.setPm25(25.3f);
        dataBuilder.setNoise(37);
        dataBuilder.setCo2(892);
        dataBuilder.setHumidity(44);
        dataBuilder.setHealthIdx(HealthIdx.HEALTHY);

        newBuilder.setDashboardData(dataBuilder.build());
        newBuilder.setAdvice(advice);
        newBuilder.setProfile(ZalleVexProfile.ASTHMA);

        final ZalleVex newDevice = newBuilder.build();

        return Room.create(context, user, newDevice, timeServer);
    }

    @Override
    public final Room fairRoom() {
        ensureDevice();

        final String advice = context.getString(R.string.__HC_SLIDE_ADVICE_FAIR);

        final ZalleVex.Builder newBuilder = device.toBuilder();
        newBuilder.setName(slide3RoomName);
        newBuilder.setId(roomId);

        final DashboardDataZalleVex.Builder dataBuilder = DashboardDataZalleVex.builder();
        dataBuilder.setPm25(26.6f);
        dataBuilder.setNoise(52);
        dataBuilder.setCo2(1986);
        dataBuilder.setHumidity(59);
        dataBuilder.setHealthIdx(HealthIdx.FAIR);

        newBuilder.setDashboardData(dataBuilder.build());
        newBuilder.setAdvice(advice);
        newBuilder.setProfile(ZalleVexProfile.ASTHMA);

        final ZalleVex newDevice = newBuilder.build();

        return Room.create(context, user, newDevice, timeServer);
    }

    @Override
    public final Room poorRoom() {
        ensureDevice();

        final String advice = context.getString(R.string.__HC_SLIDE_ADVICE_POOR);

        final ZalleVex.Builder newBuilder = device.toBuilder();
        newBuilder.setName(slide3RoomName);
        newBuilder.setId(roomId);

        final DashboardDataZalleVex.Builder dataBuilder = DashboardDataZalleVex.builder();
        dataBuilder.setPm25(27.9f);
        dataBuilder.setNoise(63);
        dataBuilder.setCo2(2895);
        dataBuilder.setHumidity(59);
        dataBuilder.setHealthIdx(HealthIdx.UNHEALTHY);

        newBuilder.setDashboardData(dataBuilder.build());
        newBuilder.setAdvice(advice);
        newBuilder.setProfile(ZalleVexProfile.ASTHMA);

        final ZalleVex newDevice = newBuilder.build();

        return Room.create(context, user, newDevice, timeServer);
    }

    @Override
    public final Room unhealthyRoom() {
        ensureDevice();

        final String advice = context.getString(R.string.__HC_SLIDE_ADVICE_UNHEALTHY);
        // The rewind history below is built around fineRoom's room, not the very unhealthy room
        // this method returns; fineRoom's values become the newest point of each series.
        final Room room = fineRoom();

        final Map<GraphDataType, GraphMeasures> measures = new HashMap<>(4);
        // Each series starts empty and receives its points through setMeasures further down.
        final GraphMeasures humidityMeasures = new GraphMeasures(new GraphMeasureWithTimestamp[0], "", new GraphDataType.Humidity(0), MeasureScale.ScaleMax, 0, 0);
        final GraphMeasures temperatureMeasures = new GraphMeasures(new GraphMeasureWithTimestamp[0], "", new GraphDataType.Temperature(0), MeasureScale.ScaleMax, 0, 0);
        final GraphMeasures co2Measures = new GraphMeasures(new GraphMeasureWithTimestamp[0], "", new GraphDataType.CO2(0), MeasureScale.ScaleMax, 0, 0);
        final GraphMeasures noiseMeasures = new GraphMeasures(new GraphMeasureWithTimestamp[0], "", new GraphDataType.Noise(0), MeasureScale.ScaleMax, 0, 0);
        final GraphMeasures healthIndexMeasures = new GraphMeasures(new GraphMeasureWithTimestamp[0], "", new GraphDataType.HealthIndex(0), MeasureScale.ScaleMax, 0, 0);

        final long endTimeSeconds = timeServer.getServerTime();

        // Seeding with the server time makes the generated history identical for calls in the same
        // second and different across seconds.
        final Random random = new Random(endTimeSeconds);

        final List<GraphMeasureWithTimestamp> humidityList = new ArrayList<>();
        final List<GraphMeasureWithTimestamp> temperatureList = new ArrayList<>();
        final List<GraphMeasureWithTimestamp> co2List = new ArrayList<>();
        final List<GraphMeasureWithTimestamp> noiseList = new ArrayList<>();
        final List<GraphMeasureWithTimestamp> healthIndexList = new ArrayList<>();

        // The newest point of each series is the room's current value at endTimeSeconds.
        humidityList.add(new GraphMeasureWithTimestamp(room.humidity, endTimeSeconds));
        temperatureList.add(new GraphMeasureWithTimestamp(room.temperature, endTimeSeconds));
        co2List.add(new GraphMeasureWithTimestamp(room.co2, endTimeSeconds));
        noiseList.add(new GraphMeasureWithTimestamp(room.noise, endTimeSeconds));
        healthIndexList.add(new GraphMeasureWithTimestamp(room.healthIdx.index, endTimeSeconds));

        // Walks back one hour at a time, from 1 to 22 hours before the end, skipping hours 11 to
        // 14. Each series therefore gets 18 random points plus the current one, 19 in all, with a
        // gap in the middle.
        for (int i = 1; i < 23; i++) {
            if (i > 10 && i < 15)
                continue;

            final long timeSecondsDelta = endTimeSeconds - i * 3600;

            // Values are drawn in this fixed interleaved order, so reordering these calls changes
            // every series for the same seed; each is nextFloat() in [0, 1) scaled up, e.g.
            // humidity lands in [0, 100) and CO2 in [0, 2500).
            humidityList.add(new GraphMeasureWithTimestamp(random.nextFloat() * 100f, timeSecondsDelta));
            temperatureList.add(new GraphMeasureWithTimestamp(random.nextFloat() * 80f, timeSecondsDelta));
            co2List.add(new GraphMeasureWithTimestamp(random.nextFloat() * 2500f, timeSecondsDelta));
            noiseList.add(new GraphMeasureWithTimestamp(random.nextFloat() * 120f, timeSecondsDelta));
            healthIndexList.add(new GraphMeasureWithTimestamp(random.nextFloat() * 5f, timeSecondsDelta));
        }

        // Points are stored newest first, in the order they were added above.
        humidityMeasures.setMeasures(humidityList.toArray(new GraphMeasureWithTimestamp[0]));
        temperatureMeasures.setMeasures(temperatureList.toArray(new GraphMeasureWithTimestamp[0]));
        co2Measures.setMeasures(co2List.toArray(new GraphMeasureWithTimestamp[0]));
        noiseMeasures.setMeasures(noiseList.toArray(new GraphMeasureWithTimestamp[0]));
        healthIndexMeasures.setMeasures(healthIndexList.toArray(new GraphMeasureWithTimestamp[0]));

        measures.put(new GraphDataType.Humidity(0), humidityMeasures);
        measures.put(new GraphDataType.Temperature(0), temperatureMeasures);
        measures.put(new GraphDataType.CO2(0), co2Measures);
        measures.put(new GraphDataType.Noise(0), noiseMeasures);
        measures.put(new GraphDataType.HealthIndex(0), healthIndexMeasures);

        // Only the GraphMeasures values are passed on; the map's keys are not used past this
        // point.
        final Set<GraphMeasures> graphMeasures = new HashSet<>();

        for (final Map. Entry<GraphDataType, GraphMeasures> entry : measures.entrySet()) {
            graphMeasures.add(entry.getValue());
        }

        final DashboardRewind dashboardRewind = DashboardFactory.createRewind(context, timeServer, room, graphMeasures);
        // Stored in the shared RewindCache under the room's stationId.
        rewindCache.rewinds.put(room.stationId, dashboardRewind);

        // The returned room is built from the template like the others, with values as high as or
        // higher than those of the other four.
        final ZalleVex.Builder newBuilder = device.toBuilder();
        newBuilder.setName(slide3RoomName);
        newBuilder.setId(roomId);

        final DashboardDataZalleVex.Builder dataBuilder = DashboardDataZalleVex.builder();
        dataBuilder.setPm25(29.8f);
        dataBuilder.setNoise(68);
        dataBuilder.setCo2(2895);
        dataBuilder.setHumidity(71);
        dataBuilder.setHealthIdx(HealthIdx.VERY_UNHEALTHY);

        newBuilder.setDashboardData(dataBuilder.build());
        newBuilder.setAdvice(advice);
        newBuilder.setProfile(ZalleVexProfile.ASTHMA);

        final ZalleVex newDevice = newBuilder.build();

        return Room.create(context, user, newDevice, timeServer);
    }

    @Override
    public final void dismiss(Tutorial tutorial) {
        // List.remove compares with equals, so only a tutorial that is still pending gets its flag
        // written; a repeated dismiss writes nothing.
        final boolean removed = pendingTutorials.remove(tutorial);
        if (removed) {
            final SharedPreferences.Editor editor = persistor.preferences.edit();
            // apply() saves asynchronously; once saved, the flag makes the constructor of later
            // instances skip this tutorial.
            editor.putBoolean(String.format(persistor.locale, "key_0_%d", tutorial.titleResId), true).apply();
        }

        Tracker.getInstance();
    }

    @Override
    public final void dismissAll(ArrayList tutorials) {
        // removeAll returns true when at least one element was pending.
        final boolean removed = pendingTutorials.removeAll(tutorials);
        if (removed) {
            final SharedPreferences.Editor editor = persistor.preferences.edit();
            // Flags every tutorial in the argument, not only the ones that were pending; each
            // element is cast to Tutorial, so any other element type throws ClassCastException.
            for (int i = 0, length = tutorials.size(); i < length; i++) {
                final Tutorial tutorial = (Tutorial) tutorials.get(i);
                editor.putBoolean(String.format(persistor.locale, "key_0_%d", tutorial.titleResId), true);
            }

            // A single apply() commits the whole batch.
            editor.apply();
        }
    }

    /**
     * Lazily builds the shared template device, with no dashboard data, once per instance; takes the
     * user from the station data once the notifier holds it.
     */
    public final void ensureDevice() {
        if (user == null && notifier.model != null) {
            user = ((ZallevexData) notifier.model).getUser();
        }
        if (device == null) {
            final ZalleVex.Builder newBuilder = ZalleVex.builder();
            newBuilder.setName(context.getString(R.string.tutorial_zallevex_device_name));
            newBuilder.setProfile(ZalleVexProfile.ASTHMA);
            // Each room method sets its own dashboard data on its builder.
            newBuilder.setDashboardData(null);

            device = newBuilder.build();
        }
    }
}
