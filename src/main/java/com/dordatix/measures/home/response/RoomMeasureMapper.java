package com.dordatix.measures.home.response;

import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;
import com.dordatix.measures.api.MeasuresMapper;
import com.dordatix.measures.api.impl.MeasureMapper;

/**
 * Parses one room entry using the same keys as a module: "id", "bridge" and "measures".
 */
public class RoomMeasureMapper
  extends ObjectMapper<RoomMeasure, RoomMeasure.Builder>
{
  public RoomMeasureMapper()
  {
    super(RoomMeasure.class);
    register("id", StringMapper.instance, new MultiTypeAccessor(3), new MultiTypeAccessor(4));
    register("bridge", StringMapper.instance, new MultiTypeAccessor(5), new MultiTypeAccessor(6));
    register("measures", new MeasuresMapper(new MeasureMapper()), new MultiTypeAccessor(7), new MultiTypeAccessor(8));
  }
  
  @Override
  public RoomMeasure.Builder onBeginParse()
  {
    return RoomMeasure.builder();
  }
  
  /**
   * With AutoValue_RoomMeasure.Builder, build() throws IllegalStateException if id or measures is
   * missing.
   */
  @Override
  public RoomMeasure onEndParse(RoomMeasure.Builder builder)
  {
    return builder.build();
  }
}
