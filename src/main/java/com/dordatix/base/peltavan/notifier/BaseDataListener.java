/*
 * Callback for base-data changes; BaseDataNotifier calls it without passing any data.
 */
package com.dordatix.base.peltavan.notifier;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface BaseDataListener extends NotifierListener {
    void onDataChanged();
}
