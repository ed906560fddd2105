package com.dordatix.installer.android.block.show_text;

import com.dordatix.installer.base.ui.BlockView;

public interface ShowTextContract {
    /**
     * View contract for ShowText. It shows the message with a retry label and takes its interactor.
     */
    public interface Presenter extends BlockView {
        void showText(final String message, final String retryText);
        void setInteractor(Interactor interactor);
    }

    /**
     * Callbacks from the text view. In ShowText, onCancel navigates back and next completes the block.
     */
    public interface Interactor {
        void onCancel();

        void next();
    }
}
