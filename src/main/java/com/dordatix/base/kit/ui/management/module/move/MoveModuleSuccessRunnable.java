/*
 * Runs on the interactor's handler once the pending moves finished with no error recorded. If a
 * view is still attached, it clears loading and finishes the activity.
 */
package com.dordatix.base.kit.ui.management.module.move;

public final class MoveModuleSuccessRunnable implements Runnable {
    public final MoveModuleInteractorImpl interactor;

    public MoveModuleSuccessRunnable(MoveModuleInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void run() {
        MoveModuleInteractorImpl moveModuleInteractorImpl = this.interactor;
        // Does nothing when no view is attached.
        if (moveModuleInteractorImpl.attachedView != null) {
            ((MoveModuleActivity.ContractView) moveModuleInteractorImpl.attachedView).setLoading(false);
            ((MoveModuleActivity.ContractView) moveModuleInteractorImpl.attachedView).activity.finish();
        }
    }
}
