package com.dordatix.installer.android.block.show_text;

/**
 * Callbacks from the text view. In ShowText, onCancel navigates back and next completes the block.
 */
public interface ShowTextContract$Interactor {
    void onCancel();

    void next();
}
