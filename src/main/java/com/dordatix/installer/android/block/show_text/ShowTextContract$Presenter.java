package com.dordatix.installer.android.block.show_text;

import com.dordatix.installer.base.ui.BlockView;

/**
 * View contract for ShowText. It shows the message with a retry label and takes its interactor.
 */
public interface ShowTextContract$Presenter extends BlockView {
    void showText(final String message, final String retryText);
    void setInteractor(ShowTextContract$Interactor interactor);
}
