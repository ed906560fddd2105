/*
 * Supplies a push creator: get() pulls a mapper from the mapper provider and wraps it in a new
 * EmbeddedJsonPushCreator on each call.
 */
package com.dordatix.base.kit.push;

import dagger.internal.Provider;

public final class PushModule_ProvideEmbeddedJsonPushCreatorFactory implements Provider<EmbeddedJsonPushCreator> {
  private final PushModule module;

  private final Provider<EmbeddedJsonPushMapper> mapperProvider;

  public PushModule_ProvideEmbeddedJsonPushCreatorFactory(
      PushModule module, Provider<EmbeddedJsonPushMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EmbeddedJsonPushCreator get() {
    return provideEmbeddedJsonPushCreator(module, mapperProvider.get());
  }

  public static EmbeddedJsonPushCreator provideEmbeddedJsonPushCreator(
      PushModule instance, Object o) {
    // The argument is declared as Object and cast, so anything other than an
    // EmbeddedJsonPushMapper throws ClassCastException.
    EmbeddedJsonPushMapper mapper = (EmbeddedJsonPushMapper) o;
    return new EmbeddedJsonPushCreator(mapper);
  }
}
