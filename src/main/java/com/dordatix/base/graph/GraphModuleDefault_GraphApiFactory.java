package com.dordatix.base.graph;

import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.widget.WidgetUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory that delegates to createGraphApi with the five request collaborators.
 */
public final class GraphModuleDefault_GraphApiFactory implements Factory<GraphApi> {
  public final GraphModuleDefault module;
  public final Provider<UrlBuilder> urlBuilderProvider;
  public final Provider<AuthManager> authManagerProvider;
  public final Provider<HttpClient> httpClientProvider;
  public final Provider<Mapper> mapperProvider;
  public final Provider<ApplicationParameters> parametersProvider;

  public GraphModuleDefault_GraphApiFactory(GraphModuleDefault module,
      Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider,
      Provider<HttpClient> httpClientProvider, Provider<Mapper> mapperProvider,
      Provider<ApplicationParameters> parametersProvider) {
    this.module = module;
    this.urlBuilderProvider = urlBuilderProvider;
    this.authManagerProvider = authManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.mapperProvider = mapperProvider;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public GraphApi get() {
    GraphApi result = module.createGraphApi(urlBuilderProvider.get(), authManagerProvider.get(),
        httpClientProvider.get(), mapperProvider.get(), parametersProvider.get());
    WidgetUtils.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
