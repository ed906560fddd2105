/*
 * Supplies a NetcomManager for injection: get() pulls the current list of NetcomKit from
 * kitsProvider, hands it to NetcomModule.provideNetcomManager, and returns the result after
 * passing it to WidgetUtils.checkNotNull with the non-@Nullable @Provides message.
 */
package com.dordatix.netcom;

import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class NetcomModule_ProvideNetcomManagerFactory implements Factory {
    public final NetcomModule module;
    public final Provider<List<NetcomKit>> kitsProvider;

    public NetcomModule_ProvideNetcomManagerFactory(NetcomModule module, Provider<List<NetcomKit>> kitsProvider) {
        this.module = module;
        this.kitsProvider = kitsProvider;
    }

    @Override
    public Object get() {
        NetcomManager manager = module.provideNetcomManager(kitsProvider.get());
        WidgetUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
