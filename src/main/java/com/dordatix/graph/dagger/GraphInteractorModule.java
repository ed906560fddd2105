package com.dordatix.graph.dagger;

import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.api.MeasuresApi;
import com.dordatix.measures.impl.MeasuresApiImpl;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

/**
 * Supplies the measures API of the graph screen; it keeps no state.
 */
public class GraphInteractorModule {

    /**
     * The measures API of the graph screen, on the request layer's auth manager, client and
     * parameters adapted to the ones MeasuresApiImpl takes. The common url builder and the mapper
     * are not used by it.
     */
    public MeasuresApi provideMeasuresApi(MeasuresUrlBuilder measuresUrlBuilder, UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient, ApplicationParameters applicationParameters, Mapper mapper) {
        return new MeasuresApiImpl(new AuthManagerCompat(authManager), new HttpClientCompat(httpClient), new ApplicationParametersCompat(applicationParameters), measuresUrlBuilder);
    }
}
