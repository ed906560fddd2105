/*
 * Gathers the outcome of dispatched move actions for a MoveModuleInteractorImpl. Each reported
 * error replaces the stored one, and each finish lowers pendingCount. Any finish that leaves the
 * count at zero or below posts either the success or the error runnable on the interactor's
 * handler.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.os.Handler;

import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class MoveModuleCallback implements ActionError, ActionCompletion, RoomView.Listener {
    /**
     * Held as Object but cast to MoveModuleInteractorImpl in both callbacks, so it has to be one.
     */
    public final Object interactor;

    public MoveModuleCallback(Object obj) {
        this.interactor = obj;
    }

    @Override
    public boolean onError(Object obj, Error error, boolean z) {
        ((MoveModuleInteractorImpl) this.interactor).error = error;
        return true;
    }

    @Override
    public void onFinished(boolean z) {
        MoveModuleInteractorImpl moveModuleInteractorImpl = (MoveModuleInteractorImpl) this.interactor;
        moveModuleInteractorImpl.pendingCount--;
        // Example: with pendingCount 3, the first two finishes only count down to 2 and 1. The
        // third reaches 0 and posts the result, carrying the last error recorded.
        if (moveModuleInteractorImpl.pendingCount <= 0) {
            Error error = moveModuleInteractorImpl.error;
            Handler handler = moveModuleInteractorImpl.handler;
            if (error == null) {
                handler.post(new MoveModuleSuccessRunnable(moveModuleInteractorImpl));
            } else {
                handler.post(new MoveModuleErrorRunnable(moveModuleInteractorImpl, error));
            }
        }
    }
}
