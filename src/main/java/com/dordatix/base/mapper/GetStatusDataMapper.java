/*
 * Parses a status response into GetStatusData, with the errors array parsed by StatusErrorMapper
 * and a per-parse Data builder built into the result. When both a home and an error list are
 * present, each error is rebuilt carrying that home's id.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.mapper.syncerror.StatusErrorMapper;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;


public class GetStatusDataMapper extends ObjectMapper {
  /**
   * Reset in onBeginParse; whatever it holds at onEndParse becomes the result's Data.
   */
  public Data.Builder dataBuilder;

  @Override
  public final Object onBeginParse() {
    this.dataBuilder = Data.builder();
    return GetStatusData.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    GetStatusData.Builder statusDataBuilder = ((GetStatusData.Builder) obj).setData(this.dataBuilder.build());
    Home home = statusDataBuilder.getHome();
    // Without a home or without errors the builder is built unchanged.
    if (!(home == null)) {
      ImmutableList errors = statusDataBuilder.getErrors();
      if (!(errors == null)) {
        // Tag every error with the id of the home it belongs to
        String homeId = home.getId();
        ArrayList arrayList = new ArrayList();
        Iterator it = errors.iterator();
        while (it.hasNext()) {
          // Each StatusError is rebuilt through toBuilder rather than changed in place; order is
          // kept, so error i of the result matches error i of the input.
          StatusError.Builder builder = ((StatusError) it.next()).toBuilder();
          builder.setHomeId(homeId);
          arrayList.add(builder.build());
        }
        statusDataBuilder.setErrors(ImmutableList.copyOf(arrayList));
      }
    }
    return statusDataBuilder.build();
  }

  public GetStatusDataMapper() {
    super(GetStatusData.class);
    register("errors", new ArrayMapper(new StatusErrorMapper()), (StockerSetter<GetStatusData.Builder, ImmutableList>) (builder, errors) -> builder.setErrors(errors), (StockerGetter<GetStatusData, ImmutableList>) GetStatusData::errors);
  }
}
