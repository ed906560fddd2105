package com.dordatix.android.kit.zallevex.peltavan.notifiers;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

/**
 * Called by ZallevexDataNotifier; the updated data itself is not passed.
 */
public interface ZallevexDataListener extends NotifierListener {
    void onDataUpdated();
}
