package com.dordatix.base.weatherstation;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.weatherstation.api.WeatherStationApi;
import com.dordatix.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.widget.WidgetUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory that delegates to createWeatherStationApi with the five request collaborators and
 * the loading state manager.
 */
public final class WeatherStationModuleDefault_ApiFactory implements Factory<WeatherStationApi> {
  public final WeatherStationModuleDefault module;
  public final Provider<UrlBuilder> urlBuilderProvider;
  public final Provider<AuthManager> authManagerProvider;
  public final Provider<HttpClient> httpClientProvider;
  public final Provider<Mapper> mapperProvider;
  public final Provider<ApplicationParameters> parametersProvider;
  public final Provider<LoadingStateManager> loadingStateManagerProvider;

  public WeatherStationModuleDefault_ApiFactory(WeatherStationModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider,
      Provider<ApplicationParameters> parametersProvider,
      Provider<LoadingStateManager> loadingStateManagerProvider) {
    this.module = module;
    this.urlBuilderProvider = urlBuilderProvider;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.mapperProvider = mapperProvider;
    this.parametersProvider = parametersProvider;
    this.loadingStateManagerProvider = loadingStateManagerProvider;
  }

  @Override
  public WeatherStationApi get() {
    WeatherStationApi result = module.createWeatherStationApi(urlBuilderProvider.get(),
        authManagerProvider.get(), httpClientProvider.get(), mapperProvider.get(),
        parametersProvider.get(), loadingStateManagerProvider.get());
    WidgetUtils.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
