/*
 * Provider of WmapApi that asks each of its five dependency providers for a value on every get()
 * call and passes the values, through proxyApi, to WmapModuleDefault.api. create() is a static
 * shortcut for the constructor, and proxyApi can also be called directly with ready values.
 * WmapModuleDefault returns a new WmapApiImpl each time and nothing is cached here, so each get()
 * yields a fresh client.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WmapModuleDefault_ApiFactory implements Provider<WmapApi> {
  private final WmapModuleDefault module;
  private final Provider<UrlBuilder> urlBuilderProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<Mapper> mapperProvider;
  private final Provider<ApplicationParameters> applicationParametersProvider;

  public WmapModuleDefault_ApiFactory(WmapModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider, Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider, Provider<ApplicationParameters> applicationParametersProvider) {
    this.module = module;
    this.urlBuilderProvider = urlBuilderProvider;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.mapperProvider = mapperProvider;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  /**
   * The providers are read in constructor order; whether they return shared or new objects depends
   * on the providers passed in.
   */
  @Override
  public WmapApi get() {
    return proxyApi(
          module,
          urlBuilderProvider.get(),
          authManagerProvider.get(),
          httpClientProvider.get(),
          mapperProvider.get(),
          applicationParametersProvider.get()
    );
  }

  public static WmapModuleDefault_ApiFactory create(WmapModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<AuthManager> authManagerProvider, Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider, Provider<ApplicationParameters> applicationParametersProvider) {
    return new WmapModuleDefault_ApiFactory(module, urlBuilderProvider, authManagerProvider, httpClientProvider, mapperProvider, applicationParametersProvider);
  }

  public static WmapApi proxyApi(WmapModuleDefault instance,
      UrlBuilder urlBuilder,
      AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out null.
    WmapApi api = instance.api(urlBuilder, authManager, httpClient, mapper, applicationParameters);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
