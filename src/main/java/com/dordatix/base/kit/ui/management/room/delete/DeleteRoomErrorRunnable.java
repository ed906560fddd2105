/*
 * Posted on the interactor's handler when deleting a room fails. If a view is attached and
 * formatting yields at least one error, it switches the dialog from loading to the error view.
 * That view shows the first error's icon, title and message with retry and cancel buttons, and the
 * dialog becomes cancelable again, undoing the lock set when a retry started.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

import dialogbuttons.DialogButtonClickListener;

public final class DeleteRoomErrorRunnable implements Runnable {
    public final Error error;
    public final DeleteRoomInteractorImpl interactor;

    public DeleteRoomErrorRunnable(DeleteRoomInteractorImpl deleteRoomInteractorImpl, Error error) {
        this.interactor = deleteRoomInteractorImpl;
        this.error = error;
    }

    @Override
    public final void run() {
        DeleteRoomInteractorImpl deleteRoomInteractorImpl = this.interactor;
        if (deleteRoomInteractorImpl.view != null) {
            ArrayList<FormattedError> formattedErrorList = deleteRoomInteractorImpl.errorManager.formatError(this.error);
            // With no formatted error nothing changes, and the dialog keeps whatever state it is
            // in.
            if (!formattedErrorList.isEmpty()) {
                DeleteRoomContract.View view = deleteRoomInteractorImpl.view;
                // Only the first formatted error is shown, and any others are ignored.
                FormattedError formattedError = formattedErrorList.get(0);
                DeleteRoomDialogFragment fragment = ((DeleteRoomDialogFragment.ContractView) view).fragment;
                fragment.getDialog().setCancelable(true);
                DeleteRoomView deleteRoomView = fragment.deleteRoomView;
                DialogErrorView errorView = deleteRoomView.errorView;
                // The icon is resolved with the error view's own context, so that view's theme
                // applies.
                Context context = errorView.getContext();
                errorView.setIcon(ContextCompat.getDrawable(context, formattedError.iconResId));
                errorView.setTitle(formattedError.title);
                errorView.setMessage(formattedError.message);
                // Buttons are cleared first so that repeated failures do not stack extra retry and
                // cancel buttons.
                errorView.buttonContainer.removeAllViews();
                String retryText = context.getString(R.string.KIT__RETRY);
                // The second argument, 0 here and 1 for cancel, tells DialogButtonClickListener
                // which of the two buttons was tapped.
                DialogButtonClickListener retryListener = new DialogButtonClickListener(errorView, 0);
                errorView.addButton(retryText, errorView.primaryButtonStyle, retryListener, true, true);
                String cancelText = context.getString(R.string.KIT__CANCEL);
                DialogButtonClickListener cancelListener = new DialogButtonClickListener(errorView, 1);
                errorView.addButton(cancelText, errorView.negativeButtonStyle, cancelListener, false, false);
                // The confirmation leaves the layout, and the loading view is hidden but keeps its space.
                deleteRoomView.dialogView.setVisibility(View.GONE);
                deleteRoomView.loadingView.setVisibility(View.INVISIBLE);
                deleteRoomView.errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
