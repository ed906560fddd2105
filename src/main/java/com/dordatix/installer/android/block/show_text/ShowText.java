/*
 * Block that shows a message with a fixed "Retry" label and gives its view an interactor.
 * Cancelling navigates back, while next marks the block as done. Only the text display is posted
 * to the main thread. setInteractor runs on the calling thread, so the interactor can be set
 * before the text appears.
 */
package com.dordatix.installer.android.block.show_text;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class ShowText extends InteractorBlock<ShowTextContract.Presenter> {
    public final String message;
    public final String retryText;

    public ShowText(final String message) {
        this.message = message;
        this.retryText = "Retry";
    }

    @Override
    public final Class<ShowTextContract.Presenter> getBlockViewClass() {
        return ShowTextContract.Presenter.class;
    }

    @Override
    public final void execute() {
        super.execute();
        blockViewManager.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                blockView.showText(message, retryText);
            }
        });

        blockView.setInteractor(new ShowTextContract.Interactor() {
            @Override
            public final void onCancel() {
                navigateBack();
            }

            @Override
            public final void next() {
                done();
            }
        });
    }

    @Override
    public final boolean isPermissionExplanation() {
        return true;
    }
}
