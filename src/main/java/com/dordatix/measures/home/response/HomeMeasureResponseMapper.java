/*
 * Top-level mapper for the home-measures reply. Its only key, "home", is handed to
 * HomeMeasureMapper, and the result is stored with homeMeasure on a HomeMeasureResponse builder
 * that is built when parsing ends.
 */
package com.dordatix.measures.home.response;

import com.dordatix.mapper.ObjectMapper;

public class HomeMeasureResponseMapper
  extends ObjectMapper<HomeMeasureResponse, HomeMeasureResponse.Builder>
{
  public HomeMeasureResponseMapper()
  {
    super(HomeMeasureResponse.class);
    register("home", new HomeMeasureMapper(), (builder, home) -> builder.homeMeasure(home), response -> response.homeMeasure());
  }
  
  @Override
  public HomeMeasureResponse.Builder onBeginParse()
  {
    return HomeMeasureResponse.builder();
  }
  
  @Override
  public HomeMeasureResponse onEndParse(HomeMeasureResponse.Builder builder)
  {
    return builder.build();
  }
}
