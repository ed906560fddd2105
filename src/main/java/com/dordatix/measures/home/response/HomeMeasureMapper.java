package com.dordatix.measures.home.response;

import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;

/**
 * Parses a home object with an "id" string and "modules" and "rooms" arrays. Each element goes
 * through its own mapper.
 */
public class HomeMeasureMapper
  extends ObjectMapper<HomeMeasure, HomeMeasure.Builder>
{
  public HomeMeasureMapper()
  {
    super(HomeMeasure.class);
    register("id", StringMapper.instance, new com.google.android.gms.internal.mlkit_vision_barcode.a_2(19), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(20));
    register("modules", new ArrayMapper(new ModuleMeasureMapper()), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(21), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(22));
    register("rooms", new ArrayMapper(new RoomMeasureMapper()), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(23), new com.google.android.gms.internal.mlkit_vision_barcode.a_2(24));
  }
  
  /**
   * A fresh builder is made per parsed object, so values from one home never carry into the next.
   */
  @Override
  public HomeMeasure.Builder onBeginParse()
  {
    return HomeMeasure.builder();
  }
  
  @Override
  public HomeMeasure onEndParse(HomeMeasure.Builder builder)
  {
    return builder.build();
  }
}
