/*
 * Listener that receives the whole device list; ZalleVexDevicesNotifier calls it from
 * onCollectionReplaced with the replacement list.
 */
package com.dordatix.android.kit.zallevex.peltavan.notifiers;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;
import com.google.common.collect.ImmutableList;

public interface NFZalleVexListListener extends NotifierListener {
    void onZalleVexListChanged(ImmutableList<ZalleVex> homeCoaches);
}
