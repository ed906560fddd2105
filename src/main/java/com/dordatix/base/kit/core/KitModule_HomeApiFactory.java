/*
 * Assembles the home API from the URL builder, auth manager, HTTP client, response mappers,
 * parameters, cache and runtime config. It then decides whether callers get that implementation
 * directly or wrapped in the queue-backed variant. The KitModule instance is accepted but not
 * read.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.homeapi.HomeApiImpl;
import com.dordatix.base.homeapi.queue.HomeApiQueueImpl;
import com.dordatix.base.mapper.GetHomeUsersDataMapper;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetReadOnlyDeviceStatusMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.http.HttpClient;
import com.dordatix.runtimeconfig.RuntimeConfig;

public final class KitModule_HomeApiFactory {
    public static HomeApi provideHomeApi(final KitModule instance, final UrlBuilder urlBuilder, final AuthManager authManager, final HttpClient httpClient, final GetHomesDataMapper getHomesDataMapper, final GetStatusDataMapper getStatusDataMapper, final GetHomeUsersDataMapper getHomeUsersDataMapper, final ApplicationParameters applicationParameters, final ParametersMapper parametersMapper, final ApiCache apiCache, final RuntimeConfig runtimeConfig, final QueueApi queueApi, final GetReadOnlyDeviceStatusMapper getDefaultHomeStatusMapper) {
        // The constructor takes parametersMapper before applicationParameters, the reverse of this
        // method's parameter order, and the read-only status mapper last; keep that order when
        // adding arguments.
        final HomeApiImpl homeApiImpl = new HomeApiImpl(urlBuilder, authManager, httpClient, getHomesDataMapper, getStatusDataMapper, getHomeUsersDataMapper, parametersMapper, applicationParameters, apiCache, runtimeConfig, getDefaultHomeStatusMapper);
        // Requests go through the queue when one is available
        return queueApi != null ? new HomeApiQueueImpl(homeApiImpl, queueApi) : homeApiImpl;
    }
}
