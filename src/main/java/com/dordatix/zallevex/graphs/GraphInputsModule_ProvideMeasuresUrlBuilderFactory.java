/*
 * Supplies a MeasuresUrlBuilder by passing the current Context from contextProvider to
 * GraphInputsModule.provideMeasuresUrlBuilder. The result is checked with WidgetUtils.checkNotNull
 * and returned without caching.
 */
package com.dordatix.zallevex.graphs;

import android.content.Context;

import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GraphInputsModule_ProvideMeasuresUrlBuilderFactory
        implements Factory<MeasuresUrlBuilder> {
  public final GraphInputsModule module;

  public final Provider<Context> contextProvider;

  public GraphInputsModule_ProvideMeasuresUrlBuilderFactory(
          GraphInputsModule module,
          Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeasuresUrlBuilder get() {
    // The Context is fetched on each get(), so every call builds from whatever context the
    // provider returns at that moment.
    MeasuresUrlBuilder measuresUrlBuilder = module.provideMeasuresUrlBuilder(contextProvider.get());
    WidgetUtils.checkNotNull(measuresUrlBuilder,
            "Cannot return null from a non-@Nullable @Provides method");
    return measuresUrlBuilder;
  }

}
