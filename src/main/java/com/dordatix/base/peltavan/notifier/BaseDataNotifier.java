/*
 * Notifies BaseDataListener instances about base-data changes. Listeners get a bare onDataChanged
 * call and must read the new data themselves.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.base.model.BaseData;
import com.dordatix.peltavan.notifiers.ObjectNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public class BaseDataNotifier extends ObjectNotifierBase {

    public static final int defaultIndex = 0;

    /**
     * Returns true whether or not any listener is registered.
     */
    @Override
    public final boolean hasListeners() {
        return true;
    }

    @Override
    public final void notifyListener(NotifierListener listener, Object oldStateObj) {
        // The cast means every listener given to this notifier must implement BaseDataListener, or
        // a ClassCastException is thrown.
        BaseDataListener castedListener = (BaseDataListener) listener;
        BaseData oldState = (BaseData) oldStateObj;
        castedListener.onDataChanged();
    }
}
