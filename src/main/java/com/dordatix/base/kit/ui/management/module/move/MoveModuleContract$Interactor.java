package com.dordatix.base.kit.ui.management.module.move;

/**
 * Only detachView is exposed here; the activity casts to MoveModuleInteractorImpl for everything
 * else.
 */
public interface MoveModuleContract$Interactor {

    /**
     * Detaches view from the presenter.
     *
     * @param view to detach from the presenter.
     */
    void detachView(MoveModuleContract$View view);
}
