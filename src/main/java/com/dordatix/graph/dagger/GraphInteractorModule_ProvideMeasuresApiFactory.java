package com.dordatix.graph.dagger;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.api.MeasuresApi;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the graph screen's MeasuresApi: each get() asks the module for a new one from the
 * current provider values.
 */
public final class GraphInteractorModule_ProvideMeasuresApiFactory implements Factory<MeasuresApi> {
    public final GraphInteractorModule module;
    public final Provider<MeasuresUrlBuilder> measuresUrlBuilderProvider;
    public final Provider<UrlBuilder> urlBuilderProvider;
    public final Provider<AuthManager> authManagerProvider;
    public final Provider<HttpClient> httpClientProvider;
    public final Provider<ApplicationParameters> applicationParametersProvider;
    public final Provider<Mapper> mapperProvider;

    public GraphInteractorModule_ProvideMeasuresApiFactory(GraphInteractorModule module, Provider<MeasuresUrlBuilder> measuresUrlBuilderProvider, Provider<UrlBuilder> urlBuilderProvider, Provider<AuthManager> authManagerProvider, Provider<HttpClient> httpClientProvider, Provider<ApplicationParameters> applicationParametersProvider, Provider<Mapper> mapperProvider) {
        this.module = module;
        this.measuresUrlBuilderProvider = measuresUrlBuilderProvider;
        this.urlBuilderProvider = urlBuilderProvider;
        this.authManagerProvider = authManagerProvider;
        this.httpClientProvider = httpClientProvider;
        this.applicationParametersProvider = applicationParametersProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public MeasuresApi get() {
        return Preconditions.checkNotNullFromProvides(module.provideMeasuresApi(measuresUrlBuilderProvider.get(), urlBuilderProvider.get(), authManagerProvider.get(), httpClientProvider.get(), applicationParametersProvider.get(), mapperProvider.get()));
    }
}
