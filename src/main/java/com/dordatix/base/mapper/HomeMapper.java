/*
 * Maps JSON to and from a Home. Id, name, capabilities, attachments and time zone go to Home
 * builder fields, while the other registered keys are stocked by homeStocker into a Data builder
 * that onBeginParse creates and onEndParse builds into the Home's data. Serializing reads those
 * keys back from that Data.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;


import java.util.TimeZone;

public class HomeMapper extends ObjectMapper {
  public Data.Builder dataBuilder;
  /**
   * Stocks into the enclosing mapper's current dataBuilder, so it depends on onBeginParse having
   * run; the parent builder argument is ignored.
   */
  public final Stocker<Home.Builder, Home, Object> homeStocker = new Stocker() {
    @Override
    public final void stock(Object parent, Object value, MapperKey key) {
      HomeMapper.this.dataBuilder.put(key, value);
    }

    @Override
    public final Object unstock(MapperKey key, Object home) {
      // On the way out the value comes from the Home's Data under the same key.
      return ((Home) home).getData().get(key);
    }
  };

  public final void registerWithStocker(MapperKey mk) {
    register(mk, this.homeStocker);
  }

  public HomeMapper() {
    super(Home.class);
    register(MapperKeys.ID, (target, value) -> ((Home.Builder) target).setHomeId((String) value), source -> ((Home) source).homeId());
    register(MapperKeys.NAME, (target, value) -> ((Home.Builder) target).setName((String) value), source -> ((Home) source).name());
    // Country, currency, altitude and coordinates have no Home field; they are kept in its Data.
    registerWithStocker(MapperKeys.COUNTRY);
    registerWithStocker(MapperKeys.CURRENCY_CODE);
    registerWithStocker(MapperKeys.ALTITUDE);
    registerWithStocker(MapperKeys.COORDINATES);
    register(MapperKeys.CAPABILITIES, (target, value) -> ((Home.Builder) target).setCapabilities((com.google.common.collect.ImmutableList) value), source -> ((Home) source).capabilities());
    register(MapperKeys.ATTACHMENTS, (target, value) -> ((Home.Builder) target).setAttachments((com.google.common.collect.ImmutableList) value), source -> ((Home) source).attachments());
    registerWithStocker(MapperKeys.TEMPERATURE_CONTROL_MODE);
    registerWithStocker(MapperKeys.THERM_MODE);
    registerWithStocker(MapperKeys.AUTO_TEMP_MODE);
    registerWithStocker(MapperKeys.COOLING_MODE);
    registerWithStocker(MapperKeys.THERM_MODE_ENDTIME);
    registerWithStocker(MapperKeys.COOLING_MODE_ENDTIME);
    registerWithStocker(MapperKeys.AUTO_MODE_ENDTIME);
    registerWithStocker(MapperKeys.LOCAL_JSON_DATA_LOADED);
    // The time zone is held as a TimeZone but read and written as its id string.
    register(MapperKeys.TIMEZONE, new Stocker() {
      // TimeZone.getTimeZone turns an unknown id into GMT, so a bad id parses without error and
      // later serializes as GMT.
      @Override
      public final void stock(Object parent, Object value, MapperKey key) {
        ((Home.Builder) parent).setTimeZone(TimeZone.getTimeZone((String) value));
      }

      @Override
      public final Object unstock(MapperKey key, Object home) {
        TimeZone timeZone = ((Home) home).timeZone();
        // A Home without a time zone gives null for this key.
        return timeZone != null ? timeZone.getID() : null;
      }
    });
  }

  @Override
  public final Object onEndParse(Object obj) {
    Home.Builder builder = (Home.Builder) obj;
    return builder.setData(this.dataBuilder.build()).build();
  }

  @Override
  public final Object onBeginParse() {
    // A new Data builder per parse keeps stocked values from carrying over between homes parsed by
    // one mapper instance.
    this.dataBuilder = Data.builder();
    return Home.builder();
  }
}
