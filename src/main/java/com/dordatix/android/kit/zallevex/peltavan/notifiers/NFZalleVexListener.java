/*
 * Argument-free callback ZalleVexDevicesNotifier fires when a keyed device entry is updated.
 */
package com.dordatix.android.kit.zallevex.peltavan.notifiers;

import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface NFZalleVexListener extends NotifierListener {

    void onZalleVexChanged();

}
