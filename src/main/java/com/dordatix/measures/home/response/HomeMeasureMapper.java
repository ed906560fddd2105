/*
 * Maps a home object with the keys "id", "modules" and "rooms" onto a HomeMeasure. Each key is
 * registered with a value mapper, a builder setter and a getter. Modules and rooms go through
 * ArrayMapper around the module and room mappers, and their results are cast to ImmutableList for
 * the builder.
 */
package com.dordatix.measures.home.response;

import com.google.common.collect.ImmutableList;

import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

public class HomeMeasureMapper
  extends ObjectMapper<HomeMeasure, HomeMeasure.Builder>
{
  public HomeMeasureMapper()
  {
    super(HomeMeasure.class);
    register("id", StringMapper.instance, (builder, id) -> builder.id(id), home -> home.id());
    register("modules", new ArrayMapper(new ModuleMeasureMapper()), (builder, modules) -> builder.modules((ImmutableList) modules), home -> home.modules());
    register("rooms", new ArrayMapper(new RoomMeasureMapper()), (builder, rooms) -> builder.rooms((ImmutableList) rooms), home -> home.rooms());
  }
  
  @Override
  public HomeMeasure.Builder onBeginParse()
  {
    // A fresh builder for each parse, so values from one object do not carry into the next.
    return HomeMeasure.builder();
  }
  
  @Override
  public HomeMeasure onEndParse(HomeMeasure.Builder builder)
  {
    // Any check made by HomeMeasure.Builder.build() shows up here, at the end of parsing.
    return builder.build();
  }
}
