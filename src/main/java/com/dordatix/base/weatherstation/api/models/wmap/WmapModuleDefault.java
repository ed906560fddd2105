/*
 * Default module: each api call builds a new WmapApiImpl from the five collaborators it receives,
 * so every call yields a separate client instance.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

public class WmapModuleDefault implements WmapModule {
    @Override
    public WmapApi api(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient,
                       Mapper mapper, ApplicationParameters appParams) {
        return new WmapApiImpl(urlBuilder, authManager, httpClient, mapper, appParams);
    }

}
