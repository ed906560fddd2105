package com.dordatix.measures.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.graph.GraphInputsManager;
import com.dordatix.graph.GraphMeasureListener;
import com.dordatix.graph.impl.GraphMeasuresWorkerImpl;
import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.GraphRequestIds;
import com.dordatix.graph.models.GraphSettings;
import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.opengl.OpenGLGraphBridge;
import com.dordatix.graph.storage.CacheStorageImpl;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.HomeMeasureKey;
import com.dordatix.measures.home.request.HomeRequest;
import com.dordatix.measures.home.request.ModuleRequest;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;
import com.dordatix.zallevex.graphs.GraphInputsManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Demo mode: the measures manager the graph screen gets in demo mode answers home measure requests
 * from the bundled demo measures, moved so that the last one is now, with the asked types only; a
 * type the demo data lacks is an error, and the per-module request form is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasuresDemoJobTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static HomeMeasureKey key(String types, MeasureScale scale, Long start) {
        ModuleRequest module = ModuleRequest.builder().id("70:ee:50:00:00:01").bridge("Bedroom").type(types).build();
        HomeRequest home = HomeRequest.builder().id("70:ee:50:00:00:01").modules(ImmutableList.of(module)).build();
        return new HomeMeasureKey(home, scale, start, null, null);
    }

    /** [0] the response, [1] the error. */
    private static Object[] ask(MeasuresManager manager, HomeMeasureKey key) {
        final Object[] answer = new Object[2];
        manager.getHomeMeasures(key, new MeasuresManager.HomeMeasuresListener() {
            @Override
            public void onMeasureError(HomeMeasureKey k, RequestError error) {
                answer[1] = error;
            }

            @Override
            public void onMeasureReady(HomeMeasureKey k, HomeMeasureResponse response) {
                answer[0] = response;
            }
        });
        return answer;
    }

    @Test
    public void demoMeasuresOfTheAskedTypesEndNow() {
        MeasuresManagerDemo demo = new MeasuresManagerDemo(context);
        long now = demo.startTime;

        Object[] answer = ask(demo, key("temperature,co2", MeasureScale.Scale30min, now - 6 * 3600));

        assertEquals(null, answer[1]);
        HomeMeasureResponse response = (HomeMeasureResponse) answer[0];
        ImmutableList<Measure> measures = response.homeMeasure().getModuleMeasure("70:ee:50:00:00:01").measures();
        assertFalse(measures.isEmpty());
        Measure last = measures.get(measures.size() - 1);
        assertEquals(now, last.time());
        assertEquals(2, last.values().size());
        int real = 0;
        for (Measure m : measures) {
            assertTrue(m.time() >= now - 6 * 3600 && m.time() <= now);
            if (!Float.isNaN(m.values().get(0))) {
                real++;
                assertTrue(m.values().get(0) > 10f && m.values().get(0) < 30f);
                assertTrue(m.values().get(1) > 300f && m.values().get(1) < 2000f);
            }
        }
        assertTrue(real >= 10);
    }

    @Test
    public void aTypeTheDemoLacksIsAnError() {
        Object[] answer = ask(new MeasuresManagerDemo(context), key("pressure", MeasureScale.Scale30min, null));

        assertNotNull(answer[1]);
    }

    @Test
    public void aTypeTheDemoLacksIsStillAnErrorWhenAskedAgain() {
        MeasuresManagerDemo demo = new MeasuresManagerDemo(context);
        ask(demo, key("pressure", MeasureScale.Scale30min, null));

        Object[] again = ask(demo, key("pressure", MeasureScale.Scale30min, null));

        assertEquals(null, again[0]);
        assertNotNull(again[1]);
    }

    @Test
    public void perModuleRequestsAreRefused() {
        MeasuresManagerDemo demo = new MeasuresManagerDemo(context);
        MeasureKey key = new MeasureKey("70:ee:50:00:00:01", "70:ee:50:00:00:01", "temperature", MeasureScale.Scale30min, null, null, null);
        try {
            demo.getMeasures(key, new MeasuresManager.MeasuresListener() {
                @Override
                public void onMeasureError(MeasureKey k, RequestError error) {
                }

                @Override
                public void onMeasureReady(MeasureKey k, List<Measure> measures) {
                }
            });
            fail("the demo served a per-module request");
        } catch (RuntimeException expected) {
            // demo mode answers home requests only
        }
    }

    @Test
    public void theGraphWorkerInDemoModeHandsTheScreenTheDemoMeasures() {
        ZalleVexDevicesNotifier devices = new ZalleVexDevicesNotifier();
        devices.setModel(ImmutableList.of(ZalleVex.builder().setId("70:ee:50:00:00:01").setName("Bedroom").build()));
        GraphInputsManager inputs = new GraphInputsManagerImpl(devices, new UserNotifier(), context);
        MeasuresManagerDemo demo = new MeasuresManagerDemo(context);
        CacheStorageImpl cache = new CacheStorageImpl(context, new GraphSettings(inputs), OpenGLGraphBridge.INSTANCE);
        cache.clear();
        GraphMeasuresWorkerImpl worker = new GraphMeasuresWorkerImpl(demo, inputs, cache);
        final GraphMeasures[] loaded = new GraphMeasures[1];
        worker.setMeasureListener(new GraphMeasureListener() {
            @Override
            public void onDataRangeChanged(int firstIndex, int lastIndex, long oldest, long latest, MeasureType type, String id) {
            }

            @Override
            public void onHomeSelected(String homeId, long timestamp) {
            }

            @Override
            public void onMarkerUpdated(int index, String id) {
            }

            @Override
            public void onMeasuresLoaded(GraphMeasures graphMeasures, long selectedDateMin, long selectedDateMax) {
                loaded[0] = graphMeasures;
            }
        });
        worker.selectHome("70:ee:50:00:00:01");

        long now = demo.startTime;
        worker.requestMeasuresInRange(new GraphRequestIds("70:ee:50:00:00:01"), new GraphDataType.Temperature(),
                MeasureScale.Scale30min, now - 6 * 3600, now);

        assertNotNull("the demo measures did not reach the screen", loaded[0]);
        GraphMeasureWithTimestamp[] values = loaded[0].getMeasures();
        assertTrue(values.length >= 10);
        for (GraphMeasureWithTimestamp value : values) {
            assertTrue(value.timestamp >= now - 6 * 3600 && value.timestamp <= now);
            assertTrue(value.value > 10f && value.value < 30f);
        }
    }
}
