/*
 * An ApiRequest that also carries a cache key and tag, so BaseApiCacheImpl's listener can tell it
 * from other requests and store its answer under that key with the tag's value.
 */
package com.dordatix.base.request.cache;

import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.mapper.Mapper;

import java.util.HashMap;

class ApiRequestCache<T> extends ApiRequest<T> {

    public final CacheKey key;
    public final CacheTag tag;

    public ApiRequestCache(final CacheKey key, final CacheTag tag, final String url, final HashMap<String, String> headers, final ParametersMapper parametersMapper, final Parameters body, final Mapper<T> mapper, final GenericListener<GenericResponse<T>> listener) {
        super(url, headers, parametersMapper, body, mapper, listener);
        this.key = key;
        this.tag = tag;
    }
}
