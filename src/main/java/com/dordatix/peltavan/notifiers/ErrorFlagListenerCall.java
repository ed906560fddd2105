package com.dordatix.peltavan.notifiers;

import com.dordatix.peltavan.errors.ErrorListener;

/**
 * The call ErrorsNotifierImpl dispatches to the error listeners of one priority. An enabled
 * listener marks the error as handled in the shared flag, which notifyError returns.
 */
public final class ErrorFlagListenerCall implements WeakListenerCollection.ListenerCall<ErrorListener> {
    public final boolean[] handled;
    public final Object origin;
    public final Error error;

    public ErrorFlagListenerCall(boolean[] handled, Object origin, Error error) {
        this.handled = handled;
        this.origin = origin;
        this.error = error;
    }

    @Override
    public void invoke(ErrorListener listener) {
        if (listener.isEnabled()) {
            handled[0] = true;
        }
    }
}
