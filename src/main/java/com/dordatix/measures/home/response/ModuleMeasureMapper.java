/*
 * Maps a module object with the keys "id", "bridge" and "measures" to a ModuleMeasure. The key
 * "bridge" feeds the bridgeId property. Measures are parsed by MeasuresMapper wrapped around
 * MeasureMapper, and the result is cast to ImmutableList for the builder.
 */
package com.dordatix.measures.home.response;

import com.google.common.collect.ImmutableList;

import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;
import com.dordatix.measures.api.MeasuresMapper;
import com.dordatix.measures.api.impl.MeasureMapper;

public class ModuleMeasureMapper
  extends ObjectMapper<ModuleMeasure, ModuleMeasure.Builder>
{
  public ModuleMeasureMapper()
  {
    super(ModuleMeasure.class);
    register("id", StringMapper.instance, (builder, id) -> builder.id(id), module -> module.id());
    register("bridge", StringMapper.instance, (builder, bridge) -> builder.bridgeId(bridge), module -> module.bridgeId());
    // The cast is needed because the value comes back untyped from MeasuresMapper.
    register("measures", new MeasuresMapper(new MeasureMapper()), (builder, measures) -> builder.measures((ImmutableList) measures), module -> module.measures());
  }
  
  @Override
  public ModuleMeasure.Builder onBeginParse()
  {
    return ModuleMeasure.builder();
  }
  
  @Override
  public ModuleMeasure onEndParse(ModuleMeasure.Builder builder)
  {
    // build() throws IllegalStateException when id or measures was never set on the builder, while
    // an unset bridgeId simply stays null.
    return builder.build();
  }
}
