/*
 * Notifier that hands each notified object to its listeners, casting the listener to
 * RoutingListener and the object to RoutingState.
 */
package com.dordatix.zallevex.peltavan.notifiers;

import com.dordatix.zallevex.peltavan.models.RoutingState;
import com.dordatix.peltavan.notifiers.ObjectNotifierBase;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;

public class RoutingNotifier extends ObjectNotifierBase {

    @Override
    public final void notifyListener(NotifierListener notifierListener, Object obj) {
        ((RoutingListener) notifierListener).onRoutingStateChanged((RoutingState) obj);
    }

    @Override
    public final boolean hasListeners() {
        // Always reports that listeners exist, whether or not any are registered.
        return true;
    }
}
