package com.dordatix.measures.home.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.measures.Measure;
import com.google.common.collect.ImmutableList;
import com.google.gson.stream.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class HomeMeasureResponseMapperTest {

    private static HomeMeasureResponse parse(String json) throws Exception {
        return new HomeMeasureResponseMapper().parse(new JsonReader(new StringReader(json)));
    }

    @Test
    public void expandsEachRunOfAModuleIntoTimedMeasures() throws Exception {
        HomeMeasureResponse response = parse("{\"home\":{\"id\":\"h1\",\"modules\":[{\"id\":\"m1\",\"bridge\":\"b1\","
                + "\"measures\":[{\"beg_time\":1000,\"step_time\":300,\"value\":[[20.5,40],[21.0,41]]}]}],"
                + "\"rooms\":[{\"id\":\"r1\",\"bridge\":\"h1\",\"measures\":[{\"beg_time\":50,\"value\":[[7]]}]}]}}");

        HomeMeasure home = response.homeMeasure();
        assertEquals("h1", home.id());
        ModuleMeasure module = home.getModuleMeasure("m1");
        assertEquals("b1", module.bridgeId());
        ImmutableList<Measure> measures = module.measures();
        assertEquals(2, measures.size());
        assertEquals(1000L, measures.get(0).time());
        assertEquals(1300L, measures.get(1).time());
        assertEquals(ImmutableList.of(21.0f, 41.0f), measures.get(1).values());

        RoomMeasure room = home.getRoomMeasure("r1");
        assertEquals(1, room.measures().size());
        assertEquals(50L, room.measures().get(0).time());
        assertNull(home.getModuleMeasure("unknown"));
    }

    @Test
    public void keepsAMissingValueInPlaceAsNaN() throws Exception {
        HomeMeasureResponse response = parse("{\"home\":{\"id\":\"h1\",\"modules\":[{\"id\":\"m1\","
                + "\"measures\":[{\"beg_time\":0,\"step_time\":60,\"value\":[[1,null,3]]}]}]}}");

        ImmutableList<Float> values = response.homeMeasure().getModuleMeasure("m1").measures().get(0).values();
        assertEquals(3, values.size());
        assertEquals(Float.NaN, values.get(1), 0f);
    }
}
