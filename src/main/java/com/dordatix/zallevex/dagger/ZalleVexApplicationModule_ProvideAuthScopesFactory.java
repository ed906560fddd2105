/*
 * Dagger factory with no dependencies that returns the module's EnumSet of AuthScope values after
 * a null check. An empty EnumSet is not null, so it is returned like any other.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import java.util.EnumSet;

public final class ZalleVexApplicationModule_ProvideAuthScopesFactory implements Factory {
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_ProvideAuthScopesFactory(ZalleVexApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // The set comes from the module on each get(), and this class neither copies nor caches
        // it.
        EnumSet<AuthScope> scopes = this.module.provideAuthScopes();
        WidgetUtils.checkNotNull(scopes, "Cannot return null from a non-@Nullable @Provides method");
        return scopes;
    }
}
