package com.dordatix.base.weatherstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.impl.TimeServerImpl;
import com.dordatix.base.weatherstation.api.models.StationsData;
import com.dordatix.base.weatherstation.api.models.wmap.MapAera;
import com.dordatix.base.weatherstation.api.models.wmap.PublicDataResponse;
import com.dordatix.base.weatherstation.api.models.wmap.WmapApi;
import com.dordatix.base.weatherstation.api.models.wmap.WmapModuleDefault;
import com.dordatix.base.weatherstation.models.devices.ZalleVex;
import com.dordatix.base.weatherstation.peltavan.managers.WeatherStationRequestManagerImpl;
import com.dordatix.base.weatherstation.peltavan.notifiers.ForecastsNotifier;
import com.dordatix.base.weatherstation.peltavan.notifiers.WeatherStationsNotifier;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.api.ZalleVexApiImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumSet;

import stubs.cloud.CloudApiServer;

/**
 * Weather-station API: the station request manager over the station API the Hilt component builds
 * (ZalleVexApiImpl on the /api URL builder) fetches getstationsdata from the cloud stand-in and
 * hands every waiting listener the account's stations; an unknown station reaches its listener as
 * an error. The weather map link comes from the API the weather map module builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherStationApiJobTest {

    private CloudApiServer api;
    private CloudSession session;
    private UrlBuilderImpl urls;
    private WeatherStationRequestManagerImpl manager;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        CloudApiServer.Station station = api.addStation(api.account(CloudSession.MAIL), "70:ee:50:00:00:02", "Living room");
        api.upload(station, System.currentTimeMillis() / 1000 - 300, 21.5f, 750, 48, 42);

        session = CloudSession.signedIn(AuthScope.ReadStation);
        urls = session.apiUrls();
        manager = new WeatherStationRequestManagerImpl(new ZalleVexApiImpl(urls, session.authManager, session.http, session.mapper, session.parameters),
                new WeatherStationsNotifier(), new ForecastsNotifier(), new TimeServerImpl());
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        CloudSession.await("no answer", () -> done[0]);
    }

    /** Records one answer: [0] the response, [1] the error. */
    private static final class Answer implements GenericListener<GenericResponse<StationsData>> {
        final boolean[] done = new boolean[1];
        final Object[] result = new Object[2];

        @Override
        public void onResponse(GenericResponse response) {
            result[0] = response;
            done[0] = true;
        }

        @Override
        public boolean onError(RequestError error, boolean networkUnreachable) {
            result[1] = error;
            done[0] = true;
            return true;
        }
    }

    @Test
    public void stationsDataReachesEveryListenerWaitingForIt() throws Exception {
        Answer first = new Answer();
        Answer second = new Answer();
        manager.requestStationData(EnumSet.of(DeviceType.ZalleVex), false, first);
        manager.requestStationData(EnumSet.of(DeviceType.ZalleVex), false, second);
        waitFor(first.done);
        waitFor(second.done);

        assertNull(first.result[1]);
        assertSame(first.result[0], second.result[0]);
        StationsData data = (StationsData) ((GenericResponse) first.result[0]).body();
        assertEquals(1, data.devices().size());
        Device device = data.devices().get(0);
        assertEquals("70:ee:50:00:00:02", device.id());
        assertEquals(DeviceType.ZalleVex, device.type());
        ZalleVex station = (ZalleVex) device;
        assertEquals("Living room", station.name());
        assertEquals(21.5f, station.dashboardData().temperature(), 0.01f);
        assertEquals(Integer.valueOf(750), station.dashboardData().co2());
        assertEquals("user@example.com", data.user().mail);
    }

    @Test
    public void aStationAskedWhileAllStationsArePendingIsAnswered() throws Exception {
        Answer all = new Answer();
        Answer one = new Answer();
        manager.requestStationData(EnumSet.of(DeviceType.ZalleVex), false, all);
        manager.requestHomeStationData("70:ee:50:00:00:99", EnumSet.of(DeviceType.ZalleVex), false, one);
        waitFor(all.done);
        waitFor(one.done);

        assertSame(all.result[0], one.result[0]);
    }

    @Test
    public void anUnknownStationReachesItsListenerAsAnError() throws Exception {
        Answer answer = new Answer();
        manager.requestHomeStationData("70:ee:50:00:00:99", EnumSet.of(DeviceType.ZalleVex), false, answer);
        waitFor(answer.done);

        assertNull(answer.result[0]);
        assertEquals(ErrorCode.DeviceNotFound, ((RequestError) answer.result[1]).errorCode());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheStationsStillCome() throws Exception {
        // The access token's lifetime has passed, for the cloud and for the app.
        api.advanceClock(3 * 3600 + 60);
        session.authManager.expiresAt = 0;

        Answer answer = new Answer();
        manager.requestStationData(EnumSet.of(DeviceType.ZalleVex), false, answer);
        waitFor(answer.done);

        assertNull(answer.result[1]);
        assertEquals(1, ((StationsData) ((GenericResponse) answer.result[0]).body()).devices().size());
    }

    @Test
    public void weatherMapLinkIsTheWebPage() {
        WmapApi wmap = new WmapModuleDefault().api(urls, session.authManager, session.http, session.mapper, session.parameters);

        Uri link = Uri.parse(wmap.getWeathermapUrl());
        assertEquals("https", link.getScheme());
        assertEquals("/weathermap", link.getPath());
    }

    @Test
    public void aCancelledMapRequestIsNotAnswered() throws Exception {
        WmapApi wmap = new WmapModuleDefault().api(urls, session.authManager, session.http, session.mapper, session.parameters);
        MapAera area = new MapAera(48.9, 2.5, 48.8, 2.2, null, null, null);
        final boolean[] cancelledAnswered = new boolean[1];
        final boolean[] kept = new boolean[1];
        wmap.getPublicMeasures("map", area, null, null, new GenericListener<PublicDataResponse>() {
            @Override
            public void onResponse(GenericResponse response) {
                cancelledAnswered[0] = true;
            }

            @Override
            public boolean onError(RequestError error, boolean retry) {
                cancelledAnswered[0] = true;
                return true;
            }
        });
        wmap.cancelRequestsByTag("map");
        wmap.getPublicMeasures("other", area, null, null, new GenericListener<PublicDataResponse>() {
            @Override
            public void onResponse(GenericResponse response) {
                kept[0] = true;
            }

            @Override
            public boolean onError(RequestError error, boolean retry) {
                kept[0] = true;
                return true;
            }
        });
        waitFor(kept);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(cancelledAnswered[0]);
    }
}
