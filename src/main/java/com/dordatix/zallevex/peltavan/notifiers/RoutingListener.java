/*
 * Receives routing state changes from RoutingNotifier, with the notified object already cast to
 * RoutingState.
 */
package com.dordatix.zallevex.peltavan.notifiers;

import com.dordatix.zallevex.peltavan.models.RoutingState;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public interface RoutingListener extends NotifierListener {
    void onRoutingStateChanged(RoutingState state);
}
