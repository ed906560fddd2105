/*
 * Controller for the error block's screen. createView builds a ShowErrorView, wires link taps and
 * the retry button to handlers that reach back through a ControllerRef, and shows any message
 * stored earlier. showMessage stores the text and shows it at once if the view exists, so the
 * message and the view may arrive in either order. The retry handler calls done() on the block set
 * through setErrorBlock, and isVisible sends that block back.
 */
package com.dordatix.zallevex.install.hardware.error;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ui.SpannableLink;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.logger.Logger;

public class ShowErrorController extends BlockController implements ShowErrorContract.View {

    /**
     * Last text passed to showMessage, kept so createView can show it if the message came before
     * the view.
     */
    public CharSequence pendingMessage;
    public ShowError errorBlock;
    public ShowErrorView errorView;

    @Override
    public final String getTitle() {
        Context context = getActivity();

        String title = null;
        // Without an attached activity there are no resources to read, so the title is null.
        if (context == null) {
            Logger.log("Activity is null.");
        } else {
            title = context.getString(R.string.__ERROR);
        }
        return title;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        final ShowErrorView showErrorView = new ShowErrorView(container.getContext(), null, 0);

        LayoutInflater.from(showErrorView.getContext()).inflate(R.layout.block_show_error, showErrorView);

        TextView messageView = (TextView) showErrorView.findViewById(R.id.show_error_message);
        showErrorView.messageView = messageView;

        showErrorView.primaryColor = ContextCompat.getColor(showErrorView.getContext(), R.color.colorPrimary);
        // The reference stays null while the handlers are built. They read it only when clicked,
        // and it is set near the end of this method.
        showErrorView.controllerRef = null;
        ErrorLinkClickHandler linkClickHandler = new ErrorLinkClickHandler(showErrorView);
        showErrorView.linkClickListener = linkClickHandler;

        View retryButton = showErrorView.findViewById(R.id.show_error_retry);
        ShowErrorRetryClickListener retryClickListener = new ShowErrorRetryClickListener(showErrorView);
        retryButton.setOnClickListener(retryClickListener);

        showErrorView.setOrientation(LinearLayout.VERTICAL);

        // LinkMovementMethod makes the clickable spans from SpannableLink respond to taps.
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        showErrorView.messageView.setMovementMethod(movementMethod);

        this.errorView = showErrorView;
        ControllerRef controllerRef = new ControllerRef(this);
        showErrorView.controllerRef = controllerRef;

        CharSequence pendingMessage = this.pendingMessage;
        // Covers showMessage having been called before the view existed; a null message leaves the
        // text as inflated.
        if (pendingMessage != null) {
            showErrorView.messageView.setText(SpannableLink.applyLinkStyle(pendingMessage, showErrorView.primaryColor, showErrorView.linkClickListener));
        }

        return this.errorView;
    }

    @Override
    public final void setErrorBlock(ShowError errorBlock) {
        this.errorBlock = errorBlock;
    }

    @Override
    public final void showMessage(CharSequence message) {
        this.pendingMessage = message;
        // A null message is stored but does not clear text already shown.
        if (message != null && this.errorView != null) {
            ShowErrorView showErrorView = this.errorView;
            showErrorView.messageView.setText(SpannableLink.applyLinkStyle(message, showErrorView.primaryColor, showErrorView.linkClickListener));
        }
    }

    @Override
    public final void launchIntent(Intent intent) {
        Context currentContext = getActivity();
        // The intent is dropped, with a log entry, when no activity is attached.
        if (currentContext == null) {
            Logger.log("Activity is null.");
        } else {
            currentContext.startActivity(intent);
        }
    }

    @Override
    public final boolean isVisible() {
        // Returns true only after asking a set block to navigate back; with no block yet, it
        // returns false and does nothing.
        InteractorBlock<?> currentBlock = this.errorBlock;
        if (currentBlock != null) {
            currentBlock.navigateBack();
            return true;
        }
        return false;
    }

    /**
     * Holder through which ShowErrorView and its handlers reach this controller.
     */
    static class ControllerRef {

        public final ShowErrorController controller;

        public ControllerRef(ShowErrorController controller) {
            this.controller = controller;
        }
    }
}
