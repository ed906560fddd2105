package com.dordatix.base.kit.ui.management.module.move;

public interface MoveModuleContract {
    /**
     * Only detachView is exposed here; the activity casts to MoveModuleInteractorImpl for everything
     * else.
     */
    public interface Interactor {

        /**
         * Detaches view from the presenter.
         *
         * @param view to detach from the presenter.
         */
        void detachView(MoveModuleContract.View view);
    }

    /**
     * The move screen as seen by the interactor.
     */
    public interface View {

        /**
         * Shows or hides the loading state of the confirm button.
         *
         * @param isLoading true while the move request runs.
         */
        void setLoading(boolean isLoading);
    }
}
