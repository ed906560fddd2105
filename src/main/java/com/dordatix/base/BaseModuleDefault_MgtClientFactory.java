package com.dordatix.base;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MgtClient that delegates to BaseModuleDefault.createMgtClient. Every get()
 * resolves all five providers and builds a new MgtClientImpl.
 */
public final class BaseModuleDefault_MgtClientFactory implements Factory {
  public final BaseModuleDefault module;
  public final Provider<HttpClient> httpClientProvider;
  public final Provider<Mapper> mapperProvider;
  public final Provider<AuthConfiguration> authConfigurationProvider;
  public final Provider<ApplicationParameters> applicationParametersProvider;
  public final Provider<MgtUrlBuilder> urlBuilderProvider;

  public BaseModuleDefault_MgtClientFactory(BaseModuleDefault module,
      Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider,
      Provider<MgtUrlBuilder> urlBuilderProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.mapperProvider = mapperProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.applicationParametersProvider = applicationParametersProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public Object get() {
    MgtClient result = module.createMgtClient(httpClientProvider.get(), mapperProvider.get(), authConfigurationProvider.get(), applicationParametersProvider.get(), urlBuilderProvider.get());
    // Guards against the module returning null.
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
