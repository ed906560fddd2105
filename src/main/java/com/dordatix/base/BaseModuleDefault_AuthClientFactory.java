/*
 * Produces an AuthClient, concretely an OAuthClient, by fetching an HttpClient, Mapper,
 * AuthConfiguration and ApplicationParameters from its providers and passing them to
 * BaseModuleDefault.createAuthClient. Nothing is cached, so every get() call fetches the four
 * dependencies again and yields a new OAuthClient.
 */
package com.dordatix.base;

import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseModuleDefault_AuthClientFactory implements Factory {
  public final BaseModuleDefault module;
  public final Provider<HttpClient> httpClientProvider;
  public final Provider<Mapper> mapperProvider;
  public final Provider<AuthConfiguration> authConfigurationProvider;
  public final Provider<ApplicationParameters> applicationParametersProvider;

  public BaseModuleDefault_AuthClientFactory(BaseModuleDefault module,
      Provider<HttpClient> httpClientProvider,
      Provider<Mapper> mapperProvider,
      Provider<AuthConfiguration> authConfigurationProvider,
      Provider<ApplicationParameters> applicationParametersProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.mapperProvider = mapperProvider;
    this.authConfigurationProvider = authConfigurationProvider;
    this.applicationParametersProvider = applicationParametersProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so the providers are called in field order. The
    // result is handed to WidgetUtils.checkNotNull with a message about null @Provides results and
    // then returned as an untyped Object.
    AuthClient result = module.createAuthClient(httpClientProvider.get(), mapperProvider.get(), authConfigurationProvider.get(), applicationParametersProvider.get());
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
