/*
 * Creates the global dispatcher over the global notifier, the base data dispatcher from the
 * peltavan provider and the errors notifier, then registers one reducer per extension and one per
 * kit. The app and KitModule arguments are not read.
 */
package com.dordatix.base.kit.core;

import app.callbacks.GlobalDataReducer;
import zallevex.state.ZalleVexStateReducer;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher;
import com.dordatix.base.peltavan.notifier.GlobalNotifier;
import com.dordatix.peltavan.errors.ErrorsNotifier;

import java.util.List;
import java.util.Set;

public final class KitModule_ProvideGlobalDispatcherFactory {
    /**
     * Wraps the kit dispatcher from the peltavan provider. Extension reducers are attached before
     * kit reducers; with an empty list and set, none are attached.
     */
    public static GlobalDispatcher provideGlobalDispatcher(KitModule instance, GlobalNotifier globalNotifier, KitPeltavanProvider kitPeltavanProvider, ErrorsNotifier errorsNotifier, List<Kit<?>> list, Set<KitExtension<?>> set, App<?> app) {
        final GlobalDispatcher dispatcher = new GlobalDispatcher(globalNotifier, kitPeltavanProvider.dispatcher, errorsNotifier);
        for (final KitExtension<?> extension : set) {
            final GlobalDataReducer reducer = new GlobalDataReducer(extension);
            // Keyed by the extension's runtime class, so extensions are told apart only by their
            // class.
            dispatcher.extensionReducers.put(extension.getClass(), reducer);
        }
        for (final Kit<?> kit : list) {
            final ZalleVexStateReducer reducer = new ZalleVexStateReducer(kit);
            // Every kit's reducer is put under the same ZallevexData.class key rather than a
            // per-kit key.
            dispatcher.kitReducers.put(ZallevexData.class, reducer);
        }
        return dispatcher;
    }
}
