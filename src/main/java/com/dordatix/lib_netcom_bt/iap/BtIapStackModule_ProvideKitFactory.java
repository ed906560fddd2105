/*
 * Dagger factory that builds a NetcomKit from another one. Each get() takes a kit from
 * kitProvider, passes it to BtIapStackModule.provideKit and returns the result after a null check.
 * Nothing is cached, so each get() runs the module again.
 */
package com.dordatix.lib_netcom_bt.iap;

import com.dordatix.netcom.NetcomKit;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtIapStackModule_ProvideKitFactory implements Factory<NetcomKit> {
    public final BtIapStackModule module;

    public final Provider<NetcomKit> kitProvider;

    public BtIapStackModule_ProvideKitFactory(BtIapStackModule module, Provider<NetcomKit> kitProvider) {
        this.module = module;
        this.kitProvider = kitProvider;
    }

    @Override
    public NetcomKit get() {
        NetcomKit kit = module.provideKit(kitProvider.get());
        // The module's result goes through WidgetUtils.checkNotNull with the null-return message
        // before it is handed out.
        WidgetUtils.checkNotNull(kit, "Cannot return null from a non-@Nullable @Provides method");
        return kit;
    }
}
