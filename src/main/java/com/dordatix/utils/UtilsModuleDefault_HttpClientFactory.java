/*
 * Supplies the HttpClient: get() pulls a Context from contextProvider, passes it to
 * UtilsModuleDefault.httpClient, and returns the client after WidgetUtils.checkNotNull with the
 * non-@Nullable message. No client is kept between calls, so reuse depends on the module or on a
 * scoping provider.
 */
package com.dordatix.utils;

import android.content.Context;

import com.dordatix.utils.http.HttpClient;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilsModuleDefault_HttpClientFactory implements Factory {
    public final UtilsModuleDefault module;
    public final Provider<Context> contextProvider;

    public UtilsModuleDefault_HttpClientFactory(UtilsModuleDefault module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        HttpClient client = module.httpClient(contextProvider.get());
        WidgetUtils.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
