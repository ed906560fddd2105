package com.dordatix.base.kit.ui.management.module.move;

/**
 * The move screen as seen by the interactor.
 */
public interface MoveModuleContract$View {

    /**
     * Shows or hides the loading state of the confirm button.
     *
     * @param isLoading true while the move request runs.
     */
    void setLoading(boolean isLoading);
}
