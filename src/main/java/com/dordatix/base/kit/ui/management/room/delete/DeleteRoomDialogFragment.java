/*
 * Dialog fragment confirming the deletion of one room, identified by the RoomKey in its arguments.
 * onCreateDialog builds the DeleteRoomView, links it back to this fragment and attaches this
 * fragment's contract view to the interactor. onDestroy detaches it, so callbacks posted later
 * find no view.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.dordatix.android.netatui.ui.dialog.DialogView;
import com.dordatix.base.kit.ui.DialogErrorView;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

@Deprecated
public class DeleteRoomDialogFragment extends Hilt_DeleteRoomDialogFragment {
    /**
     * Injected by Hilt in onAttach, so it is set before onCreate. The code here casts it to
     * DeleteRoomInteractorImpl.
     */
    public DeleteRoomContract.Interactor interactor;
    public DeleteRoomView deleteRoomView;
    public RoomKey roomKey;
    /**
     * Identity handed to the interactor, whose detachView clears its view only when given this
     * same object.
     */
    public DeleteRoomContract.View view;

    public DeleteRoomDialogFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Without ARG_ROOM_KEY the fragment fails at once instead of running with no room key.
        if (args != null && args.containsKey("ARG_ROOM_KEY")) {
            this.roomKey = args.getParcelable("ARG_ROOM_KEY");
            this.view = new ContractView(this);
        } else {
            throw new IllegalArgumentException("Missing required arguments, use new instance pattern.");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.interactor.detachView(this.view);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.getActivity();
        if (context == null) {
            Logger.error("Activity is null.");
        } else {
            DeleteRoomView deleteRoomView = new DeleteRoomView(context, null, 0);
            // Inflating into deleteRoomView makes it the parent, so the ids below are found among
            // its children.
            LayoutInflater.from(context).inflate(R.layout.kui_dialog_room_delete, deleteRoomView);
            deleteRoomView.setLayoutTransition(new LayoutTransition());
            deleteRoomView.loadingView = deleteRoomView.findViewById(R.id.delete_room_loading);
            deleteRoomView.errorView = (DialogErrorView) deleteRoomView.findViewById(R.id.delete_room_error);
            deleteRoomView.dialogView = (DialogView) deleteRoomView.findViewById(R.id.delete_room_dialog_view);
            deleteRoomView.dialogView.setTitle(context.getString(R.string.KIT__DELETE_ROOM));
            // Retry and dismiss on the error view go through ErrorViewListener, which reaches this
            // fragment through the holder set below.
            deleteRoomView.errorView.setListener(new DeleteRoomView.ErrorViewListener(deleteRoomView));
            this.deleteRoomView = deleteRoomView;
            // Must be set before the dialog is shown, because onAttachedToWindow uses the holder
            // to fill in the message and buttons.
            deleteRoomView.fragmentHolder = new FragmentHolder(this);
            // attach the view, replacing any previously attached one
            DeleteRoomInteractorImpl interactor = (DeleteRoomInteractorImpl) this.interactor;
            // Only one view is attached at a time, so any previously attached view is detached
            // before this fragment's view takes its place.
            DeleteRoomContract.View previousView = interactor.view;
            if (previousView != null) {
                interactor.detachView(previousView);
            }
            interactor.view = this.view;
        }

        Dialog dialog = (new AlertDialog.Builder(context, R.style.Nui_ThemeOverlay_Dialog)).setView(this.deleteRoomView).create();
        Window window = dialog.getWindow();
        if (window == null) {
            Logger.error("Window is null.");
        } else {
            // It has to be requested before the dialog's content is installed.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    /**
     * Lets DeleteRoomView and its listeners reach the dialog fragment that built it.
     */
    static class FragmentHolder {
        public final DeleteRoomDialogFragment fragment;

        public FragmentHolder(DeleteRoomDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    static class ContractView
             implements DeleteRoomContract.View {
        /**
         * Lets the interactor's runnables and callbacks reach the fragment, and through it the
         * dialog and its DeleteRoomView.
         */
        public final DeleteRoomDialogFragment fragment;

        public ContractView(DeleteRoomDialogFragment fragment) {
            this.fragment = fragment;
        }
    }
}
