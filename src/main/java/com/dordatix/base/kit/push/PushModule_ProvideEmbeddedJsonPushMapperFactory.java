/*
 * Builds the mapper that turns push JSON into a payload. Each registration ties a JSON key and its
 * value mapper to a setter on the payload builder and a getter on the built payload, so parsing
 * writes into the builder made by onBeginParse. The home is read by the injected HomeMapper, and
 * the sequence id and bridge keys come from the base MapperKeys rather than the push ones.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.syncerror.StatusErrorMapper;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.MapperKey;
import com.google.common.collect.ImmutableList;

import dagger.internal.Provider;

public final class PushModule_ProvideEmbeddedJsonPushMapperFactory implements Provider<EmbeddedJsonPushMapper> {
  private final PushModule module;

  private final Provider<HomeMapper> homeMapperProvider;

  public PushModule_ProvideEmbeddedJsonPushMapperFactory(
      PushModule module, Provider<HomeMapper> homeMapperProvider) {
    this.module = module;
    this.homeMapperProvider = homeMapperProvider;
  }

  @Override
  public EmbeddedJsonPushMapper get() {
    return provideEmbeddedJsonPushMapper(module, homeMapperProvider.get());
  }

  public static EmbeddedJsonPushMapper provideEmbeddedJsonPushMapper(
      PushModule instance, HomeMapper homeMapper) {
    EmbeddedJsonPushMapper map = new EmbeddedJsonPushMapper(EmbeddedJsonPushPayload.class);
    // Of the seven registered keys, build() rejects the payload only when timestamp or home never
    // got set; the other five may stay null.
    map.register(MapperKeys.TIMESTAMP_KEY,
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setTimeStamp((Long) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getTimeStamp());
    map.register(new MapperKey("home", homeMapper),
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setHome((Home) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getHome());
    // The correlation id is kept as a string here; the handler parses it into a long later.
    map.register(MapperKeys.CORRELATION_ID_KEY,
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setCorrelationId((String) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getCorrelationId());
    map.register(com.dordatix.base.mapper.MapperKeys.SEQUENCE_ID,
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setSequenceId((Integer) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getSequenceId());
    map.register(com.dordatix.base.mapper.MapperKeys.BRIDGE,
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setBridgeId((String) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getBridgeId());
    map.register(MapperKeys.TYPE_KEY,
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setType((String) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getType());
    // Errors are read with an array mapper over StatusErrorMapper, and the setter casts the result
    // to ImmutableList.
    map.register("errors", new ArrayMapper(new StatusErrorMapper()),
        (builder, value) -> ((EmbeddedJsonPushPayload.Builder) builder).setActionErrors((ImmutableList<StatusError>) value),
        payload -> ((EmbeddedJsonPushPayload) payload).getActionErrors());
    return map;
  }
}
