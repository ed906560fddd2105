package com.dordatix.base.kit.ui.management.room.delete;

public interface DeleteRoomContract {
    public interface Interactor {
        /**
         * Called from the fragment's onDestroy with the view that fragment attached.
         */
        void detachView(DeleteRoomContract.View view);
    }

    /**
     * The delete dialog as seen by the interactor; its implementation gives the interactor the
     * dialog's fragment.
     */
    public interface View {
    }
}
