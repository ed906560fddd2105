/*
 * Builds the global notifier as the parent of child notifiers: first the base data notifier, then
 * each extension's notifier, then each kit's. Each child is paired with a reducer, and the base
 * one selects the baseData slice.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;
import com.dordatix.base.peltavan.notifier.GlobalNotifier;
import com.dordatix.peltavan.notifiers.Notifier;

import app.mapper2.SmartZoneStocker;

import java.util.List;
import java.util.Set;

public final class KitModule_ProvideGlobalNotifierFactory {
    public static GlobalNotifier provideGlobalNotifier(KitModule instance, KitPeltavanProvider kitPeltavanProvider, List<Kit<?>> list, Set<KitExtension<?>> set, App<?> app) {
        final BaseDataNotifier baseDataNotifier = kitPeltavanProvider.notifier;
        final GlobalNotifier globalNotifier = new GlobalNotifier();
        globalNotifier.addChild(baseDataNotifier, new Notifier.Reducer() {
            // The base data notifier reports on the base data slice of the global data.
            public final Object reduce(Object o) {
                // The input must be GlobalData; anything else throws ClassCastException.
                return ((GlobalData) o).baseData();
            }
        });
        for (final KitExtension<?> extension : set) {
            // Extensions pass 11 as the second argument and kits pass 10 below; keep the two cases
            // distinct when adding children.
            globalNotifier.addChild(extension.getNotifier(), new SmartZoneStocker(extension, 11));
        }
        for (final Kit<?> kit : list) {
            globalNotifier.addChild(kit.getNotifier(), new SmartZoneStocker(kit, 10));
        }
        return globalNotifier;
    }
}
