package com.dordatix.android.kit.zallevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dordatix.android.kit.zallevex.api.impl.ZalleVexApiImpl;
import com.dordatix.android.kit.zallevex.api.impl.ZallevexUrlBuilderImpl;
import com.dordatix.android.kit.zallevex.api.models.StationsData;
import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.android.kit.zallevex.utils.converter.ZalleVexModelConverter;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.models.input.GraphHome;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.graphs.GraphInputsManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * The kit's station data: the station API the Hilt component builds reads the account's stations
 * (gethomecoachsdata) from the cloud stand-in and sets a station's profile; the stations, once in
 * the kit's data, reach the devices notifier wired under the kit's data notifier, and the graph
 * screen's inputs show each station as a home with its four measures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZallevexStationDataJobTest {

    private static final String STATION = "70:ee:50:00:00:04";

    private CloudApiServer api;
    private Context context;
    private ZalleVexApiImpl stationApi;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        api.upload(api.addStation(api.account(CloudSession.MAIL), STATION, "Nursery"), System.currentTimeMillis() / 1000 - 600, 22f, 900, 52, 38);

        CloudSession session = CloudSession.signedIn(AuthScope.ReadStation);
        context = session.context;

        ZallevexUrlBuilderImpl urls = new ZallevexUrlBuilderImpl();
        urls.baseUri = session.baseUrl();
        stationApi = new ZalleVexApiImpl(urls, new AuthManagerCompat(session.authManager), new HttpClientCompat(session.http),
                new ApplicationParametersCompat(session.parameters), new ParametersMapper());
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        CloudSession.await("no answer", () -> done[0]);
    }

    /** [0] the response, [1] the error. */
    private static final class Answer<T> implements GenericListener<GenericResponse<T>> {
        final boolean[] done = new boolean[1];
        final Object[] result = new Object[2];

        @Override
        public void onSuccess(GenericResponse<T> response) {
            result[0] = response;
            done[0] = true;
        }

        @Override
        public boolean onError(com.dordatix.api.error.RequestError error, boolean retryable) {
            result[1] = error;
            done[0] = true;
            return true;
        }
    }

    private StationsData stations() throws InterruptedException {
        Answer<StationsData> answer = new Answer<>();
        stationApi.getStations(null, answer);
        waitFor(answer.done);
        assertNull(answer.result[1]);
        return (StationsData) ((GenericResponse) answer.result[0]).body;
    }

    @Test
    public void stationsOfTheAccountBecomeTheGraphHomes() throws Exception {
        StationsData data = stations();
        assertEquals(1, data.getDevices().size());
        ZalleVex station = data.getDevices().get(0);
        assertEquals(STATION, station.getId());
        assertEquals("Nursery", station.getName());

        ZalleVexDevicesNotifier devices = new ZalleVexDevicesNotifier();
        ZallevexDataNotifier kitNotifier = ZallevexStationModuleDefault_ProvideZallevexDataNotifierFactory
                .provideDataNotifier(new ZallevexStationModuleDefault(), devices);
        kitNotifier.onModelChanged(null, ZallevexData.builder().setDevices(data.getDevices()).setUser(data.getUser()).build(),
                new Notifier.Transaction());

        List<GraphHome> homes = new GraphInputsManagerImpl(devices, new UserNotifier(), context).getInputs().getGraphHomes();
        assertEquals(1, homes.size());
        assertEquals(STATION, homes.get(0).getId());
        assertEquals("Nursery", homes.get(0).getName());
        assertEquals(4, homes.get(0).getGraphMeasureHolders().get(0).getDataTypes().size());
        assertTrue(homes.get(0).getGraphMeasureHolders().get(0).getDataTypes().contains(new GraphDataType.CO2()));
    }

    @Test
    public void stationsDataWithANullDeviceListConvertsToNoHomes() {
        // A JSON null "devices" is stocked as null by the station API's mapper.
        StationsData data = StationsData.builder().setDevices(null).build();
        assertTrue(ZalleVexModelConverter.Companion.convert(data, null).getHomes().isEmpty());
    }

    @Test
    public void aProfileSetIsTheOneReadBack() throws Exception {
        Answer<Void> set = new Answer<>();
        stationApi.setProfile(STATION, ZalleVexProfile.BABY, set);
        waitFor(set.done);
        assertNull(set.result[1]);

        assertEquals(ZalleVexProfile.BABY, stations().getDevices().get(0).getProfile());
    }
}
