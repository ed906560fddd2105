/*
 * Supplies a SignInManager built from an AuthManager and an EnumSet of AuthScope. On every call,
 * get() reads both providers and passes their values to SignModule.provideSignInManager. It
 * returns the result once WidgetUtils.checkNotNull has received it with the non-@Nullable message.
 */
package com.dordatix.sign.dagger;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.signin.SignInManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import java.util.EnumSet;

import javax.inject.Provider;

public final class SignModule_ProvideSignInManagerFactory implements Factory {
    public final SignModule module;
    public final Provider<AuthManager> authManagerProvider;
    /**
     * Being an EnumSet, the scopes are unique and iterate in enum declaration order. An empty set
     * is passed through unchanged.
     */
    public final Provider<EnumSet<AuthScope>> authScopesProvider;

    public SignModule_ProvideSignInManagerFactory(SignModule module, Provider<AuthManager> authManagerProvider, Provider<EnumSet<AuthScope>> authScopesProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
        this.authScopesProvider = authScopesProvider;
    }

    @Override
    public Object get() {
        SignInManager manager = module.provideSignInManager(authManagerProvider.get(), authScopesProvider.get());
        WidgetUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
