package com.dordatix.base.graph.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.api.models.GraphGetMeasureParameters;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.fasterxml.jackson.databind.InjectableValues;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.junit.Test;

import java.util.List;

/**
 * Measure graphs read the measures API's blocks: each step is stamped from beg_time and step_time,
 * and column i belongs to the i-th requested type, whatever the field order.
 */
public class GraphDataResponseDeserializerTest {

    private static GraphDataResponse parse(String json) throws Exception {
        GraphGetMeasureParameters params = new GraphGetMeasureParameters("70:ee:50:00:00:01",
                new GraphDataType[] {GraphDataType.Temperature, GraphDataType.Humidity}, ScaleLevel.Scale30min);
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new SimpleModule().addDeserializer(GraphDataResponse.class, new GraphDataResponseDeserializer()));
        mapper.setInjectableValues(new InjectableValues.Std().addValue("reqParams", params));
        return mapper.readValue(json, GraphDataResponse.class);
    }

    @Test
    public void stepsAreStampedAndSplitByType() throws Exception {
        GraphDataResponse res = parse("[{\"beg_time\":1000,\"step_time\":600,\"value\":[[21.5,40],[null,41]]}]");

        List<GraphDataItem> temperature = res.data.get(GraphDataType.Temperature).data;
        List<GraphDataItem> humidity = res.data.get(GraphDataType.Humidity).data;
        assertEquals(2, temperature.size());
        assertEquals(1000L, temperature.get(0).time);
        assertEquals(21.5f, temperature.get(0).value, 0f);
        assertEquals(1600L, temperature.get(1).time);
        assertNull(temperature.get(1).value);
        assertEquals(41f, humidity.get(1).value, 0f);
    }

    @Test
    public void valuesBeforeTimingAreBufferedThenStamped() throws Exception {
        GraphDataResponse res = parse("[{\"value\":[[20,50],[22,52]],\"step_time\":300,\"beg_time\":2000}]");

        List<GraphDataItem> humidity = res.data.get(GraphDataType.Humidity).data;
        assertEquals(2, humidity.size());
        assertEquals(2300L, humidity.get(1).time);
        assertEquals(52f, humidity.get(1).value, 0f);
    }
}
