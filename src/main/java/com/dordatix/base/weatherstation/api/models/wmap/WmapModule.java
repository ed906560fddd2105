/*
 * Holds a reply with a status, a server time and an error, which the mapper fills from the keys
 * status, time_server and error; each accessor returns its public field unchanged.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

/**
 * Factory contract that turns the shared URL builder, auth manager, HTTP client, mapper and
 * application parameters into a WmapApi; the module instance in use decides which implementation
 * is returned.
 */
public interface WmapModule {
    WmapApi api(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient,
                Mapper mapper, ApplicationParameters appParams);

}
