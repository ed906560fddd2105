package com.dordatix.base.graph.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.sign.CloudSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * The older graph API that the dashboard rewind reads its measures through (built as the Hilt
 * component builds it): a station's measures of several types come from the cloud stand-in's
 * getmeasure, split by type and stamped; the oldest-measure request gives the first reading only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GraphApiJobTest {

    private static final String STATION = "70:ee:50:00:00:05";

    private CloudApiServer api;
    private GraphApiImpl graphApi;
    private long firstReading;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        CloudApiServer.Station station = api.addStation(api.account(CloudSession.MAIL), STATION, "Office");
        firstReading = (System.currentTimeMillis() / 1000 / 1800 - 8) * 1800;
        for (int i = 0; i < 6; i++) {
            api.upload(station, firstReading + i * 1800L, 19f + i, 500 + 100 * i, 40, 35);
        }

        CloudSession session = CloudSession.signedIn(AuthScope.ReadStation);
        graphApi = new GraphApiImpl(session.apiUrls(), session.authManager, session.http, session.mapper, session.parameters);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        CloudSession.await("no answer", () -> done[0]);
    }

    /** Records one answer: [0] the measures, [1] the error. */
    private static final class Answer implements GenericListener<GenericResponse<GraphDataResponse>> {
        final boolean[] done = new boolean[1];
        final Object[] result = new Object[2];

        @Override
        public void onResponse(GenericResponse response) {
            result[0] = response.body();
            done[0] = true;
        }

        @Override
        public boolean onError(RequestError error, boolean retry) {
            result[1] = error;
            done[0] = true;
            return true;
        }
    }

    @Test
    public void measuresOfSeveralTypesComeSplitByTypeAndStamped() throws Exception {
        Answer answer = new Answer();
        graphApi.getMeasures(STATION, null, EnumSet.of(GraphDataType.CO2, GraphDataType.Temperature), ScaleLevel.Scale30min,
                firstReading + 1800L, null, null, null, answer);
        waitFor(answer.done);

        assertNull(answer.result[1]);
        GraphDataResponse measures = (GraphDataResponse) answer.result[0];
        List<GraphDataItem> temperature = measures.data.get(GraphDataType.Temperature).data;
        List<GraphDataItem> co2 = measures.data.get(GraphDataType.CO2).data;
        assertEquals(5, temperature.size());
        assertEquals(5, co2.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(firstReading + (i + 1) * 1800L, temperature.get(i).time);
            assertEquals(20f + i, temperature.get(i).value, 0.01f);
            assertEquals(600f + 100 * i, co2.get(i).value, 0.01f);
        }
    }

    @Test
    public void theOldestMeasureIsTheFirstReading() throws Exception {
        Answer answer = new Answer();
        graphApi.getOldestMeasures(STATION, null, EnumSet.of(GraphDataType.Temperature), ScaleLevel.Scale30min, answer);
        waitFor(answer.done);

        assertNull(answer.result[1]);
        List<GraphDataItem> temperature = ((GraphDataResponse) answer.result[0]).data.get(GraphDataType.Temperature).data;
        assertEquals(1, temperature.size());
        assertEquals(firstReading, temperature.get(0).time);
        assertEquals(19f, temperature.get(0).value, 0.01f);
    }
}
