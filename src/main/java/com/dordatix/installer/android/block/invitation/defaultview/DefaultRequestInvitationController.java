/*
 * Controller that shows the invitation request screen and links its UI back to the
 * RequestInvitation block. The block hands itself in through setInvitation. createView builds the
 * layout and fills the instruction view with the join-home illustration, texts and refresh button.
 * It then chains listeners so that a click on the instruction link reaches the stored block
 * through ViewListener.
 */
package com.dordatix.installer.android.block.invitation.defaultview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.android.netatui.ui.loading.LoadingView;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.invitation.RequestInvitation;
import com.dordatix.installer.android.block.invitation.RequestInvitationContract;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultRequestInvitationController extends BlockController implements RequestInvitationContract.Presenter {

    /**
     * Null until setInvitation runs; both the link handler and isVisible check for null before
     * using it.
     */
    public RequestInvitation invitation;


    @Override
    public final void setInvitation(final RequestInvitation invitation) {
        this.invitation = invitation;
    }

    @Override
    public final String getTitle() {
        final Context context = getActivity();
        // Without an attached activity no string resource can be resolved, so null is returned
        // after a warning.
        if (context == null) {
            Logger.warn("Activity is null.");
            return null;
        }

        return context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup viewGroup) {
        new Handler();
        final Context context = viewGroup.getContext();
        final DefaultRequestInvitationView view = new DefaultRequestInvitationView(context, null, 0);
        // The custom view is passed as the inflation root, so the inflated children are attached
        // to it and findViewById can locate them.
        LayoutInflater.from(context).inflate(R.layout.lia_view_request_invitation, view);
        final LoadingView loadingView = (LoadingView) view.findViewById(R.id.request_invitation_loading_view);
        view.instructionView = (InstallerInstructionView) view.findViewById(R.id.request_invitation_message_view);
        view.instructionView.showInstruction(AppCompatResources.getDrawable(context, R.drawable.nui_illu_full_large_general_get_access),
                context.getString(R.string.LIA__JOIN_HOME_TITLE), context.getString(R.string.LIA__JOIN_HOME_TXT),
                context.getString(R.string.LIA__JOIN_HOME_REFRESH_BTN));
        // The view's listener is assigned on the next line, after this link listener; the link
        // handler reads it only at click time.
        view.instructionView.setListener(new DefaultRequestInvitationView.InstructionLinkListener(view));
        view.listener = new ViewListener(this);
        return view;
    }

    @Override
    public final boolean isVisible() {
        // Before setInvitation this does nothing; once a block is set, it sends that block back in
        // the flow and reports true.
        if (invitation == null) {
            return false;
        }

        invitation.navigateBack();
        return true;
    }

    /**
     * Holds only the controller; InstructionLinkListener casts the view's listener to this type to
     * reach the stored block.
     */
    static class ViewListener implements DefaultRequestInvitationView.Listener {
        public final DefaultRequestInvitationController controller;

        public ViewListener(DefaultRequestInvitationController controller) {
            this.controller = controller;
        }
    }
}
