package com.dordatix.base.kit.core;

import androidx.recyclerview.widget.a_2;

import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.GlobalNotifier;

import app.mapper2.SmartZoneStocker;

import java.util.List;
import java.util.Set;

public final class KitModule_ProvideGlobalNotifierFactory {
    /**
     * Registration order is base data, then every extension, then every kit. With no kits or
     * extensions only the base notifier is registered.
     */
    public static GlobalNotifier provideGlobalNotifier(KitModule instance, KitPeltavanProvider kitPeltavanProvider, List<Kit<?>> list, Set<KitExtension<?>> set, App<?> app) {
        final BaseDataNotifier baseDataNotifier = kitPeltavanProvider.notifier;
        final GlobalNotifier globalNotifier = new GlobalNotifier();
        globalNotifier.addNotifier(baseDataNotifier, new a_2(22));
        for (final KitExtension<?> extension : set) {
            globalNotifier.addNotifier(extension.getNotifier(), new SmartZoneStocker(extension, 11));
        }
        for (final Kit<?> kit : list) {
            globalNotifier.addNotifier(kit.getNotifier(), new SmartZoneStocker(kit, 10));
        }
        return globalNotifier;
    }
}
