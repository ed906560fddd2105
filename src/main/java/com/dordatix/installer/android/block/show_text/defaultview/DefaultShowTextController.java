package com.dordatix.installer.android.block.show_text.defaultview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.installer.android.block.show_text.ShowTextContract;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;

/**
 * Default screen of the ShowText block: the message on an instruction view whose button carries
 * the retry label. The button goes on (next); back cancels (onCancel).
 */
public class DefaultShowTextController extends BlockController implements ShowTextContract.Presenter {

    public InstallerInstructionView instructionView;
    public ShowTextContract.Interactor interactor;
    /**
     * Kept so that a text set before the view exists is shown when it is created.
     */
    public String message;
    public String retryText;

    @Override
    public final String getTitle() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.warn("Activity is null.");
            return null;
        }
        return activity.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        instructionView = new InstallerInstructionView(container.getContext(), null);
        instructionView.setListener(new InstallerInstructionView.Listener() {
            @Override
            public void onNextClick() {
                // Clicks before the block has set its interactor are ignored.
                if (interactor != null) {
                    interactor.next();
                }
            }
        });
        updateText();
        return instructionView;
    }

    @Override
    public final void showText(final String message, final String retryText) {
        this.message = message;
        this.retryText = retryText;
        updateText();
    }

    @Override
    public final void setInteractor(ShowTextContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**
     * Back cancels the block when it has set its interactor.
     */
    @Override
    public final boolean isVisible() {
        if (interactor != null) {
            interactor.onCancel();
            return true;
        }
        return false;
    }

    private void updateText() {
        if (instructionView != null && message != null) {
            instructionView.showInstruction(null, null, message, retryText);
        }
    }
}
