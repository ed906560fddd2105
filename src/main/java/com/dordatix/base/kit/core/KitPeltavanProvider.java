/*
 * Pairs the base data notifier with a base data dispatcher, both fixed at construction; the global
 * notifier and dispatcher factories each read one of them.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.notifier.BaseDataNotifier;

public class KitPeltavanProvider {
    public final BaseDataNotifier notifier;
    public final BaseDataDispatcher dispatcher;

    public KitPeltavanProvider(final BaseDataNotifier notifier, final BaseDataDispatcher dispatcher){
        this.notifier = notifier;
        this.dispatcher = dispatcher;
    }
}
