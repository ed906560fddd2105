package com.dordatix.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.graph.actionbar.GraphActionBarView;
import com.dordatix.graph.impl.GraphMeasuresWorkerImpl;
import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphRequestIds;
import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.MeasureRequest;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.graph.opengl.OpenGLGraphBridge;
import com.dordatix.graph.storage.CacheStorage;
import com.dordatix.graph.storage.CacheStorageImpl;
import com.dordatix.graph.utils.GraphCommonUtils;
import com.dordatix.graph.utils.GraphUtils;
import com.dordatix.graph.utils.ScaleIndexManager;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.impl.MeasuresApiImpl;
import com.dordatix.measures.impl.MeasuresManagerImpl;
import com.dordatix.measures.impl.MeasuresUrlBuilderImpl;
import com.dordatix.measures.home.HomeMeasureKey;
import com.dordatix.measures.home.request.HomeRequest;
import com.dordatix.measures.home.request.ModuleRequest;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.graphs.GraphInputsManagerImpl;
import com.dordatix.zallevex.menu.DrawerMenuJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * Measure graphs: the dashboard drawer's graph entry opens the graph screen on the shown
 * station. Under it, the graph screen's interactor, built as the Hilt component's injectGraphActivity
 * builds it (live measures manager over the measures API, the worker, the ZalleVex graph inputs and
 * the native graph bridge stand-in), asks the cloud stand-in for a station's measures of the
 * selected type and hands them to the screen; the selection survives a new attach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GraphMeasuresJobTest {

    private static final String STATION = "70:ee:50:00:00:01";

    private CloudApiServer api;
    private Context context;
    private com.dordatix.storage.StorageManager storage;
    private GraphInteractor interactor;
    private MeasuresApiImpl measuresApi;
    private GraphInputsManager inputsManager;
    private long firstReading;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        CloudApiServer.Station station = api.addStation(api.account(CloudSession.MAIL), STATION, "Bedroom");
        firstReading = (System.currentTimeMillis() / 1000 / 1800 - 12) * 1800;
        for (int i = 0; i < 10; i++) {
            api.upload(station, firstReading + i * 1800L, 20f + i * 0.5f, 600, 45, 40);
        }

        CloudSession session = CloudSession.signedIn(AuthScope.ReadStation);
        context = session.context;

        measuresApi = new MeasuresApiImpl(new AuthManagerCompat(session.authManager), new HttpClientCompat(session.http),
                new ApplicationParametersCompat(session.parameters), new MeasuresUrlBuilderImpl(context.getString(R.string.base_url)));
        ZalleVexDevicesNotifier devices = new ZalleVexDevicesNotifier();
        devices.setModel(ImmutableList.of(ZalleVex.builder().setId(STATION).setName("Bedroom").build()));
        inputsManager = new GraphInputsManagerImpl(devices, new UserNotifier(), context);
        storage = new com.dordatix.storage.impl.StorageManagerImpl(context);
        interactor = build(inputsManager, new MeasuresManagerImpl(measuresApi));
    }

    /** As injectGraphActivity wires the screen's interactor. */
    private GraphInteractor build(GraphInputsManager inputsManager, MeasuresManager measuresManager) {
        GraphSettings settings = new GraphSettings(inputsManager);
        CacheStorage cacheStorage = new CacheStorageImpl(context, settings, OpenGLGraphBridge.INSTANCE);
        cacheStorage.clear();
        GraphMeasuresWorkerImpl worker = new GraphMeasuresWorkerImpl(measuresManager, inputsManager, cacheStorage);
        GraphUtils utils = new GraphUtils(new GraphCommonUtils(OpenGLGraphBridge.INSTANCE), new ScaleIndexManager(OpenGLGraphBridge.INSTANCE));
        return new GraphInteractor(context, storage, worker, inputsManager, settings, utils, cacheStorage, measuresManager, OpenGLGraphBridge.INSTANCE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        CloudSession.await("no answer", () -> done[0]);
    }

    private void waitForMeasures() throws InterruptedException {
        for (int i = 0; i < 500 && interactor.getCachedMeasures().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The dashboard drawer's graph entry opens the graph screen on the shown station: its bar lists
     * the account's stations as homes (one of them has sent no readings yet) and the station's four measures,
     * the first one selected for it; the station without readings can be picked in its place.
     */
    @Test
    @Config(application = ZalleVexApplication.class)
    public void theDrawersGraphEntryShowsTheShownStationsMeasures() throws Exception {
        api.upload(api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:02", "Office"),
                firstReading, 19f, 500, 40, 35);
        api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:03", "Attic");
        HCDashActivity dash = DashboardJobTest.signedInDashboard();
        Intent intent = DrawerMenuJobTest.tap(dash, 0);
        GraphActivity graph =
                Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        GraphActionBarView bar = graph.graphView.graphActionBarView;
        CloudSession.await("the graph listed no measures", () -> bar.sensorAdapter.items != null);

        List<String> homes = new ArrayList<>();
        for (GraphHomeListItem home : bar.homeAdapter.items) {
            homes.add(home.homeId);
        }
        assertEquals(Arrays.asList(STATION, "70:ee:50:00:00:02", "70:ee:50:00:00:03"), homes);
        assertEquals(STATION, graph.getInteractor().getSelection().homeId);
        assertEquals(4, bar.sensorAdapter.items.size());
        assertEquals(STATION, bar.getSelectedMeasureHolderId());
        assertEquals(new GraphDataType.Temperature(), bar.getSelectedMeasureType());

        bar.homeSpinner.setSelection(2);
        CloudSession.await("the station without readings was not selected",
                () -> "70:ee:50:00:00:03".equals(bar.getSelectedMeasureHolderId()));
        assertEquals("70:ee:50:00:00:03", graph.getInteractor().getSelection().homeId);
        assertFalse(graph.isFinishing());

        // A module without measures leaves its header last: the list shows flat.
        ArrayList<GraphTypeListItem> types = new ArrayList<>();
        types.add(new GraphTypeListItem("", "Bedroom", 0, new GraphDataType.Unknown(), "Bedroom"));
        types.add(new GraphTypeListItem(STATION, "Temperature", 0, new GraphDataType.Temperature(), "Bedroom"));
        types.add(new GraphTypeListItem("", "Attic", 0, new GraphDataType.Unknown(), "Attic"));
        graph.showTypes(types);
        assertEquals(3, bar.sensorAdapter.items.size());
    }

    @Test
    public void selectedTypeOfAStationIsFetchedAndHandedToTheScreen() throws Exception {
        interactor.attachActivity(null);
        interactor.selectHome(STATION);
        interactor.selectType(new GraphDataType.Temperature(), STATION);

        ArrayList<MeasureRequest> requests = new ArrayList<>();
        long begin = firstReading + 2 * 1800L;
        long end = firstReading + 6 * 1800L;
        requests.add(new MeasureRequest(new GraphDataType.Temperature(), MeasureScale.Scale30min, begin, end));
        interactor.requestMeasures(STATION, requests);
        waitForMeasures();

        assertEquals(1, interactor.getCachedMeasures().size());
        GraphMeasures measures = interactor.getCachedMeasures().iterator().next();
        assertEquals(STATION, measures.getId());
        assertEquals(new GraphDataType.Temperature(), measures.getDataType());
        GraphMeasureWithTimestamp[] values = measures.getMeasures();
        assertEquals(5, values.length);
        for (int i = 0; i < values.length; i++) {
            assertEquals(begin + i * 1800L, values[i].timestamp);
            assertEquals(21f + i * 0.5f, values[i].value, 0.01f);
        }
    }

    @Test
    public void aNewAttachRestoresTheStoredSelection() {
        interactor.attachActivity(null);
        interactor.selectHome(STATION);
        interactor.selectType(new GraphDataType.CO2(), STATION);

        GraphInteractor next = build(interactor.getInputsManager(), new MeasuresManagerImpl(null));
        next.attachActivity(null);

        assertEquals(STATION, next.getSelection().homeId);
        assertNotNull(next.getSelection().measureHolder);
        assertEquals(STATION, next.getSelection().measureHolder.id);
        assertEquals(new GraphDataType.CO2(), next.getSelection().measureHolder.dataType);
        assertFalse(next.getSelection().isRoom);
    }

    /** [0] the response, [1] the error; true at [2] when the answer came at once. */
    private Object[] homeMeasures(MeasuresManager manager, String station) throws InterruptedException {
        ModuleRequest module = ModuleRequest.builder().id(station).type("temperature").build();
        HomeRequest home = HomeRequest.builder().id(station).modules(ImmutableList.of(module)).build();
        final Object[] answer = new Object[3];
        final boolean[] done = new boolean[1];
        answer[2] = manager.getHomeMeasures(new HomeMeasureKey(home, MeasureScale.Scale30min, firstReading, null, null),
                new MeasuresManager.HomeMeasuresListener() {
                    @Override
                    public void onMeasureError(HomeMeasureKey key, com.dordatix.api.error.RequestError error) {
                        answer[1] = error;
                        done[0] = true;
                    }

                    @Override
                    public void onMeasureReady(HomeMeasureKey key, HomeMeasureResponse response) {
                        answer[0] = response;
                        done[0] = true;
                    }
                });
        waitFor(done);
        return answer;
    }

    @Test
    public void measuresOnceFetchedAreServedFromTheManagerCacheAndAnUnknownStationIsAnError() throws Exception {
        MeasuresManagerImpl manager = new MeasuresManagerImpl(measuresApi);

        Object[] fetched = homeMeasures(manager, STATION);
        assertEquals(false, fetched[2]);
        assertEquals(10, ((HomeMeasureResponse) fetched[0]).homeMeasure().getModuleMeasure(STATION).measures().size());

        Object[] cached = homeMeasures(manager, STATION);
        assertEquals(true, cached[2]);
        assertTrue(fetched[0] == cached[0]);

        Object[] unknown = homeMeasures(manager, "70:ee:50:00:00:99");
        assertEquals(null, unknown[0]);
        assertEquals(com.dordatix.api.error.ErrorCode.DeviceNotFound, ((com.dordatix.api.error.RequestError) unknown[1]).errorCode);
    }

    /** What the worker tells the screen: [0] the data range, [1] the marker status. */
    private static final class Screen implements GraphMeasureListener {
        final long[] range = new long[4];
        final int[] marker = {-1};
        final boolean[] told = new boolean[1];

        @Override
        public void onDataRangeChanged(int firstIndex, int lastIndex, long oldest, long latest, MeasureType type, String id) {
            range[0] = firstIndex;
            range[1] = lastIndex;
            range[2] = oldest;
            range[3] = latest;
            told[0] = true;
        }

        @Override
        public void onHomeSelected(String homeId, long timestamp) {
        }

        @Override
        public void onMarkerUpdated(int index, String id) {
            marker[0] = index;
            told[0] = true;
        }

        @Override
        public void onMeasuresLoaded(GraphMeasures graphMeasures, long selectedDateMin, long selectedDateMax) {
        }
    }

    @Test
    public void theOldestMeasureBoundsTheGraphAndNoHomeOrNoReadingsGiveAStatus() throws Exception {
        GraphMeasuresWorkerImpl worker = new GraphMeasuresWorkerImpl(new MeasuresManagerImpl(measuresApi), inputsManager,
                new CacheStorageImpl(context, new GraphSettings(inputsManager), OpenGLGraphBridge.INSTANCE));
        Screen noHome = new Screen();
        worker.setMeasureListener(noHome);
        worker.requestMeasures(new GraphDataType.Temperature(), new GraphRequestIds(STATION), MeasureScale.Scale30min);
        assertEquals(1, noHome.marker[0]);

        Screen screen = new Screen();
        worker.setMeasureListener(screen);
        worker.selectHome(STATION);
        worker.requestMeasures(new GraphDataType.Temperature(), new GraphRequestIds(STATION), MeasureScale.Scale30min);
        waitFor(screen.told);
        assertEquals(1, screen.range[0]);
        assertEquals(firstReading, screen.range[2]);
        assertEquals(firstReading, screen.range[3]);

        CloudApiServer.Account account = api.account("user@example.com");
        api.addStation(account, "70:ee:50:00:00:03", "Attic");
        Screen empty = new Screen();
        worker.setMeasureListener(empty);
        worker.selectHome("70:ee:50:00:00:03");
        worker.requestMeasures(new GraphDataType.Temperature(), new GraphRequestIds("70:ee:50:00:00:03"), MeasureScale.Scale30min);
        waitFor(empty.told);
        assertEquals(2, empty.marker[0]);
    }
}
