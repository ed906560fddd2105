package com.dordatix.measures.api;

import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureUtils;
import com.dordatix.measures.api.impl.MeasureItem;
import com.dordatix.measures.api.impl.MeasureMapper;
import com.dordatix.mapper.Mapper;
import com.google.common.collect.ImmutableList;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a list of measure runs and gives the measures they hold, in order: each run is expanded
 * with MeasureUtils.fromItemToMeasures. A JSON null or anything but a list gives null. Writing
 * gives one run per measure.
 */
public class MeasuresMapper implements Mapper<ImmutableList<Measure>> {
    public final MeasureMapper itemMapper;

    public MeasuresMapper(MeasureMapper itemMapper) {
        this.itemMapper = itemMapper;
    }

    @Override
    public ImmutableList<Measure> parse(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (token != JsonToken.BEGIN_ARRAY) {
            reader.skipValue();
            return null;
        }
        ImmutableList.Builder<Measure> measures = ImmutableList.builder();
        reader.beginArray();
        while (reader.hasNext()) {
            measures.addAll(MeasureUtils.fromItemToMeasures(itemMapper.parse(reader)));
        }
        reader.endArray();
        return measures.build();
    }

    @Override
    public JsonWriter serialize(ImmutableList<Measure> value, JsonWriter writer) throws IOException {
        writer.beginArray();
        for (Measure measure : value) {
            itemMapper.serialize(MeasureItem.builder()
                    .beginTime(measure.time())
                    .value(ImmutableList.of(measure.values()))
                    .build(), writer);
        }
        return writer.endArray();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Class<ImmutableList<Measure>> getReturnType() {
        return (Class) ImmutableList.class;
    }
}
