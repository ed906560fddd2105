package com.dordatix.measures.api.impl;

import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.FloatMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.ObjectMapper;

/**
 * Reads one run of measures: "beg_time", "step_time" and "value", a list of lists of floats in
 * which a null value stays in place as NaN.
 */
public class MeasureMapper extends ObjectMapper<MeasureItem, MeasureItem.Builder> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MeasureMapper() {
        super(MeasureItem.class);
        register("beg_time", LongMapper.INSTANCE, MeasureItem.Builder::beginTime, MeasureItem::beginTime);
        register("step_time", LongMapper.INSTANCE, MeasureItem.Builder::stepTime, MeasureItem::stepTime);
        register("value", new ArrayMapper(new ArrayMapper(FloatMapper.INSTANCE)),
                (builder, value) -> builder.value((com.google.common.collect.ImmutableList) value),
                item -> item.value());
    }

    @Override
    public MeasureItem.Builder onBeginParse() {
        return MeasureItem.builder();
    }

    @Override
    public MeasureItem onEndParse(MeasureItem.Builder builder) {
        return builder.build();
    }
}
