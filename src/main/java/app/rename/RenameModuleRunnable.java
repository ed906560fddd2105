/*
 * Two-step runnable on a rename interactor: kind 1 posts a kind 0 copy to the interactor's main
 * handler, and kind 0 finishes the activity of the interactor's listener.
 */
package app.rename;

import com.dordatix.base.kit.ui.management.module.rename.RenameModuleListener;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleInteractorImpl;

public final class RenameModuleRunnable implements Runnable {
    public final int kind;
    public final RenameModuleInteractorImpl interactor;

    public RenameModuleRunnable(RenameModuleInteractorImpl renameModuleInteractorImpl, int kind) {
        this.kind = kind;
        this.interactor = renameModuleInteractorImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The listener is looked up only when the main-thread step runs; if none is set by
                // then, nothing is finished.
                RenameModuleListener listener = this.interactor.listener;
                if (listener != null) {
                    listener.activity.finish();
                    return;
                }
                return;
            default:
                // Hand over to the main thread
                RenameModuleInteractorImpl renameModuleInteractorImpl = this.interactor;
                renameModuleInteractorImpl.mainHandler.post(new RenameModuleRunnable(renameModuleInteractorImpl, 0));
                return;
        }
    }
}
