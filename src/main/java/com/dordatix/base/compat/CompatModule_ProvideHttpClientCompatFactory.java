/*
 * Supplies an HttpClientCompat by fetching an HttpClient and handing it to
 * CompatModule.createHttpClientCompat.
 */
package com.dordatix.base.compat;

import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompatModule_ProvideHttpClientCompatFactory implements Factory {
  public final CompatModule module;
  public final Provider<HttpClient> httpClientProvider;

  public CompatModule_ProvideHttpClientCompatFactory(CompatModule module,
      Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Object get() {
    // No instance is kept between calls, so each get() returns a new HttpClientCompat built around
    // whatever HttpClient the provider gives at that moment.
    HttpClientCompat result = module.createHttpClientCompat(httpClientProvider.get());
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
