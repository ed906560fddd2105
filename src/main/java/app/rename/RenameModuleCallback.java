/*
 * Reacts to the end of a rename action for a rename interactor. An error is posted to the
 * interactor's main handler as a SwitchRunnable of kind 15 carrying the error. Completion
 * dispatches a RenameModuleRunnable of kind 1 to the background dispatcher, and that runnable in
 * turn posts the step that finishes the listener's activity on the main handler.
 */
package app.rename;

import app.bridge.SwitchRunnable;

import com.dordatix.base.kit.ui.management.module.rename.RenameModuleInteractorImpl;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class RenameModuleCallback implements ActionError, ActionCompletion {
    public final RenameModuleInteractorImpl interactor;

    public RenameModuleCallback(RenameModuleInteractorImpl renameModuleInteractorImpl) {
        this.interactor = renameModuleInteractorImpl;
    }

    @Override // com.dordatix.peltavan.actions.ActionError
    public boolean onError(Object source, Error error, boolean handled) {
        RenameModuleInteractorImpl renameModuleInteractorImpl = this.interactor;
        renameModuleInteractorImpl.mainHandler.post(new SwitchRunnable(15, renameModuleInteractorImpl, error));
        return true;
    }

    @Override // com.dordatix.peltavan.actions.ActionCompletion
    public void onFinished(boolean success) {
        // The success flag is not read, so every completion takes this same path.
        Dispatch.background.dispatch(new RenameModuleRunnable(this.interactor, 1));
    }
}
