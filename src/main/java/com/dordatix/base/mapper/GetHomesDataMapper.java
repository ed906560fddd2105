/*
 * Parses a homes response into BaseData, giving each parse a fresh Data builder and module list.
 * Top-level modules, read through the ArrayMapper that registerModules sets up, are gathered into
 * that list. At the end the Data is set on the result, and any gathered modules are wrapped in one
 * extra Home appended to the parsed homes.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public class GetHomesDataMapper extends ObjectMapper {
  public Data.Builder dataBuilder;
  public ArrayList modules;

  public GetHomesDataMapper() {
    super(BaseData.class);
  }

  public final void registerModules(ModuleMapper moduleMapper) {
    register("modules", new ArrayMapper(moduleMapper), new Stocker() {
      @SuppressWarnings("unchecked")
      @Override
      public final void stock(Object parent, Object value, MapperKey key) {
        // Each parsed modules array is appended to the current list; a null array adds nothing,
        // and unstock returns null for every key.
        ImmutableList list = (ImmutableList) value;
        if (list != null) {
          modules.addAll(list);
        }
      }

      @Override
      public final Object unstock(MapperKey key, Object object) {
        return null;
      }
    });
  }

  @Override
  public final Object onBeginParse() {
    dataBuilder = Data.builder();
    modules = new ArrayList<>();
    return BaseData.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    BaseData.Builder builder = (BaseData.Builder) obj;
    builder.setData(dataBuilder.build());
    // Example: two parsed homes and three top-level modules give three homes, the last holding
    // only those modules; with no modules the homes stay as parsed.
    if (this.modules.size() > 0) {
      // Top-level modules are collected into an additional home
      ImmutableList.Builder builder2 = ImmutableList.builder();
      builder2.addAll(builder.build().getHomes());
      Home.Builder homeBuilder = Home.newBuilder();
      homeBuilder.setModules(ImmutableList.copyOf(this.modules));
      builder2.add(homeBuilder.build());
      builder.setHomes(builder2.build());
    }
    return builder.build();
  }
}
