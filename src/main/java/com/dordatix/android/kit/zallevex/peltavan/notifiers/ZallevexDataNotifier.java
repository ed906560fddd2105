package com.dordatix.android.kit.zallevex.peltavan.notifiers;

import com.dordatix.peltavan.notifiers.ObjectNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

/**
 * Zallevex data notifier
 */
public class ZallevexDataNotifier extends ObjectNotifierBase {

    @Override
    public final boolean hasListeners() {
        return false;
    }

    /**
     * newData is dropped, and the listener must be a ZallevexDataListener or the cast throws.
     */
    @Override
    public final void notifyListener(final NotifierListener listener, final Object newData) {
        ((ZallevexDataListener) listener).onDataUpdated();
    }
}
