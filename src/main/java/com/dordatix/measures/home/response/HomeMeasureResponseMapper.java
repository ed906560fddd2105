package com.dordatix.measures.home.response;

import com.dordatix.mapper.ObjectMapper;

public class HomeMeasureResponseMapper
  extends ObjectMapper<HomeMeasureResponse, HomeMeasureResponse.Builder>
{
  public HomeMeasureResponseMapper()
  {
    super(HomeMeasureResponse.class);
    // The home object is read from the top-level "home" key of the response.
    register("home", new HomeMeasureMapper(), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(25), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(26));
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
