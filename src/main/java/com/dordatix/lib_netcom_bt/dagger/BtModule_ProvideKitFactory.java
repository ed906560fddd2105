/*
 * Dagger factory for NetcomKit. Each get() fetches a Context from contextProvider, hands it to
 * BtModule.provideKit and returns the result after a null check. Nothing is cached here, so each
 * get() calls provideKit again.
 */
package com.dordatix.lib_netcom_bt.dagger;

import android.content.Context;

import com.dordatix.netcom.NetcomKit;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtModule_ProvideKitFactory implements Factory<NetcomKit> {
    public final BtModule module;

    public final Provider<Context> contextProvider;

    public BtModule_ProvideKitFactory(BtModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetcomKit get() {
        NetcomKit kit = module.provideKit(contextProvider.get());
        // The result passes through WidgetUtils.checkNotNull with the null-return message before
        // it is returned.
        WidgetUtils.checkNotNull(kit, "Cannot return null from a non-@Nullable @Provides method");
        return kit;
    }

}
