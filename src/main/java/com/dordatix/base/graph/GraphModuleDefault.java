package com.dordatix.base.graph;

import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.impl.GraphApiImpl;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

/**
 * Provides the measures API of the graphs.
 */
public class GraphModuleDefault {

    public GraphApi createGraphApi(
            UrlBuilder urlBuilder,
            AuthManager authManager,
            HttpClient httpClient,
            Mapper mapper,
            ApplicationParameters parameters
    ) {
        return new GraphApiImpl(urlBuilder, authManager, httpClient, mapper, parameters);
    }
}
