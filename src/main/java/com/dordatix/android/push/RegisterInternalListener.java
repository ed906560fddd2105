/*
 * Gathers the results of several providers for one register or unregister call. pendingCount
 * starts at the number of providers, and errors collects their failures. Result tasks are posted
 * to this listener's own serial queue.
 */
package com.dordatix.android.push;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashSet;
import java.util.LinkedList;

class RegisterInternalListener implements PushProvider.Listener {

    public final DispatchQueue queue = new DispatchQueue("RegisterInternalListener", DispatchQueueType.Serial);

    public final PushRegistration.Listener listener;
    public int pendingCount;
    public final LinkedList errors;

    public RegisterInternalListener(PushRegistration.Listener listener, HashSet providers) {
        this.listener = listener;
        this.pendingCount = providers.size();
        this.errors = new LinkedList();
    }
}
