/*
 * Maps a room object with the keys "id", "bridge" and "measures" to a RoomMeasure. The key
 * "bridge" is stored as bridgeId, and the measure list is parsed by MeasuresMapper around
 * MeasureMapper.
 */
package com.dordatix.measures.home.response;

import com.google.common.collect.ImmutableList;

import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;
import com.dordatix.measures.api.MeasuresMapper;
import com.dordatix.measures.api.impl.MeasureMapper;

public class RoomMeasureMapper
  extends ObjectMapper<RoomMeasure, RoomMeasure.Builder>
{
  public RoomMeasureMapper()
  {
    super(RoomMeasure.class);
    register("id", StringMapper.instance, (builder, id) -> builder.id(id), room -> room.id());
    register("bridge", StringMapper.instance, (builder, bridge) -> builder.bridgeId(bridge), room -> room.bridgeId());
    register("measures", new MeasuresMapper(new MeasureMapper()), (builder, measures) -> builder.measures((ImmutableList) measures), room -> room.measures());
  }
  
  @Override
  public RoomMeasure.Builder onBeginParse()
  {
    return RoomMeasure.builder();
  }
  
  @Override
  public RoomMeasure onEndParse(RoomMeasure.Builder builder)
  {
    // build() fails with IllegalStateException if id or measures was never set; bridgeId may be
    // left unset.
    return builder.build();
  }
}
