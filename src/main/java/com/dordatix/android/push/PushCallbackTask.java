/*
 * Runnable shared by two callers and chosen by kind. Kind 0 takes a push bundle, looks up the
 * handler registered for its push_type string and passes the bundle on; a bundle without that key,
 * or with no handler for it, is dropped. Any other kind delivers one provider's result to a
 * RegisterInternalListener. It counts down pendingCount and keeps non-null errors. Once the count
 * reaches zero, it calls the outer listener with the errors, or with null if there are none.
 */
package com.dordatix.android.push;

import android.os.Bundle;

import java.util.LinkedList;

public final class PushCallbackTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public PushCallbackTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                PushHandler handler = null;
                final PushDispatcherImpl impl = (PushDispatcherImpl) target;
                final Bundle bundle = (Bundle) payload;
                final String pushType = bundle.getString("push_type", null);
                if (pushType != null) {
                    handler = impl.handlers.get(pushType);
                }
                if (handler != null) {
                    handler.handle(bundle, pushType);
                    return;
                }
                return;
            }
            default: {
                RegisterInternalListener registerListener = (RegisterInternalListener) target;
                registerListener.pendingCount--;
                LinkedList list = registerListener.errors;
                PushError error = (PushError) payload;
                if (error != null) {
                    list.add(error);
                }
                if (registerListener.pendingCount == 0 && registerListener.listener != null) {
                    registerListener.listener.onResult(list.isEmpty() ? null : list);
                }
            }
        }
    }
}
