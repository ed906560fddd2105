/*
 * Adds a disk cache to BaseApiImpl for requests sent through requestWithCache. Each cached request
 * uses two entries: key.value holds the tag value stored with the last answer, and value_ plus
 * key.value holds that answer's raw body. When the stored tag equals the current tag's value, the
 * body is parsed and given to the listener with no network call. Otherwise an ApiRequestCache is
 * sent, and its listener writes both entries before the usual answer handling. Whether caching
 * happens is read from runtime config once, in the constructor.
 */
package com.dordatix.base.request.cache;

import com.google.gson.stream.JsonReader;
import com.jakewharton.disklrucache.DiskLruCache;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.runtimeconfig.RuntimeConfig;

import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.HashMap;

public class BaseApiCacheImpl extends BaseApiImpl {

    public final ApiCache apiCache;
    public final boolean cacheEnabled;

    public class BaseHttpClientCacheListener extends BaseApiImpl.BaseHttpClientListener {
        public final ApiRequestCache<?> cacheRequest;

        public BaseHttpClientCacheListener(final ApiRequest<?> request, final HttpClient client) {
            super(request, client);

            // Requests from executeRequest or sendAuthRequest are not ApiRequestCache, so they
            // pass straight to the base handling.
            if (request instanceof ApiRequestCache) {
                cacheRequest = (ApiRequestCache) request;
            } else {
                cacheRequest = null;
            }
        }

        @Override
        public final void onSuccess(final int statusCode, final HashMap responseHeaders, final byte[] responseBody) {
            // Nothing is written when caching is off or the tag or its value is null.
            if (cacheRequest != null && cacheRequest.tag != null) {
                CacheTag cacheTag = cacheRequest.tag;
                if (cacheTag.value() != null) {
                    BaseApiCacheImpl cacheApi = BaseApiCacheImpl.this;
                    if (cacheApi.cacheEnabled) {
                        CacheKey key = cacheRequest.key;
                        String tag = key.value;
                        String value = cacheTag.value();
                        ApiCache apiCache = cacheApi.apiCache;

                        try {
                            apiCache.open();
                            // edit gives null while another edit of the same entry is open, and
                            // the write is then skipped.
                            DiskLruCache.Editor editor = apiCache.diskCache.edit(tag);

                            if (editor != null) {
                                OutputStreamWriter outputStreamWriter = null;
                                try {
                                    outputStreamWriter = new OutputStreamWriter(editor.newOutputStream(0), java.nio.charset.StandardCharsets.UTF_8);
                                    outputStreamWriter.write(value);
                                } finally {
                                    // Closed before commit so the written text is flushed into the
                                    // entry.
                                    if (outputStreamWriter != null) outputStreamWriter.close();
                                }
                                editor.commit();
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }

                        // The body is stored as received, before it is parsed, under the value_
                        // entry that requestWithCache reads back.
                        String tagValue = "value_" + key.value;
                        ApiCache apiCache2 = apiCache;
                        try {
                            apiCache2.open();
                            DiskLruCache.Editor editor2 = apiCache2.diskCache.edit(tagValue);
                            if (editor2 != null) {
                                try (java.io.OutputStream outputStream2 = editor2.newOutputStream(0)) {
                                    outputStream2.write(responseBody);
                                } catch (Exception e3) {
                                    // A failed write is aborted so no partial body is committed,
                                    // then rethrown to the outer catch to be logged.
                                    editor2.abort();
                                    throw e3;
                                }
                                editor2.commit();
                            }
                        } catch (Exception e2) {
                            Logger.error(e2);
                        }
                        Logger.info("[API_CACHE] http response from %s written in cache", new Object[]{cacheRequest.url});
                    }
                }
            }
            // The base listener runs after both writes, whether or not they worked.
            super.onSuccess(statusCode, responseHeaders, responseBody);
        }
    }

    public BaseApiCacheImpl(final AuthManager authManager, final HttpClient httpClient, final ApplicationParameters appParameters, final ApiCache apiCache, final RuntimeConfig runtimeConfig) {
        super(authManager, httpClient, appParameters);

        this.apiCache = apiCache;

        // Registered before it is read; the result is fixed for this instance.
        runtimeConfig.register(CacheConfigContainer.cacheEnabledConfig);
        this.cacheEnabled = runtimeConfig.getValue(CacheConfigContainer.cacheEnabledConfig) == CacheConfigContainer.HttpClientCacheEnable.TRUE;
    }

    @Override
    public final HttpClientListener createListener(final ApiRequest<?> request) {
        // Every request of this instance, cached or not, gets the caching listener, which passes
        // other requests through unchanged.
        return new BaseHttpClientCacheListener(request, httpClient);
    }

    public final void requestWithCache(final CacheKey key, final CacheTag cacheTag, final String url, final HashMap<String, String> headers, final ParametersMapper parametersMapper, final Parameters body, final Mapper responseMapper, final GenericListener listener) {
        final Object appVersion;

        // The app fields are added as in executeRequest, before the cache check, whatever its
        // outcome.
        appVersion = body.values.get("app_version");

        if (appVersion == null) {
            body.add(appParameters.getAppVersion(), "app_version");
        }

        body.add(appParameters.getAppType().apiValue, "app_type");

        // With no tag or with caching off the request always goes to the network.
        if (cacheTag != null && cacheEnabled) {
            final String cacheValue = apiCache.readEntry(key.value);

            // Example: stored tag abc and cacheTag.value() abc serve the cached body; abd, or no
            // stored entry, sends the request, whose answer then replaces both entries.
            if (cacheValue != null && cacheValue.equals(cacheTag.value())) {
                GenericResponse response = null;
                final String tag = "value_" + key.value;
                final String cachedResponse = apiCache.readEntry(tag);
                // Wraps the caller's mapper so the cached text is read as a whole GenericResponse.
                final ObjectMapper<GenericResponse, GenericResponse> genericResponseMapper = new GenericResponseMapper<>(responseMapper);

                try {
                    response = genericResponseMapper.parse(new JsonReader(new StringReader(cachedResponse)));
                } catch (final Exception e) {
                    Logger.error(e);
                }

                if (response != null) {
                    Logger.info("[API_CACHE] http response for %s parsed from cache", url);
                    Logger.debug("[API_CACHE] http response for %s parsed from cache \n %s", url, response.body);

                    if (listener != null) {
                        // Delivered on the calling thread with no onStart or onStop, since
                        // sendRequest is not used on this path.
                        listener.onSuccess(response);
                    }

                    return;
                } else {
                    Logger.warn("[API_CACHE] response for %s impossible to be parsed from cache, cache will be deleted", url);
                    try {
                        apiCache.open();

                        final DiskLruCache diskLruCache = apiCache.diskCache;

                        // Closing and deleting drops every entry of the cache, not only this key;
                        // the next open starts a fresh cache, and the request below is then sent.
                        diskLruCache.close();
                        diskLruCache.delete();
                    } catch (final Exception e) {
                        Logger.error(e);
                    }
                }
            }
        }

        // Carries key and tag so the caching listener can store the answer.
        final ApiRequest<?> request = new ApiRequestCache(key, cacheTag, url, headers, parametersMapper, body, responseMapper, listener);
        Logger.info("[API_CACHE] http response for %s not in cache, need to send request", url);
        sendRequest(requestSender, request);
    }
}
