/*
 * Controller for the invitation-request screen. It builds the screen's view, wires the confirm
 * button to RequestInvitationClickListener and keeps the RequestInvitation block that the workflow
 * passes in through setInvitation. The view reaches this controller only through a
 * RequestInvitationControllerHolder. Until setInvitation runs, both the confirm tap and back
 * handling do nothing.
 */
package com.dordatix.zallevex.install.hardware.invitation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.invitation.RequestInvitation;
import com.dordatix.installer.android.block.invitation.RequestInvitationContract;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class RequestInvitationController extends BlockController implements RequestInvitationContract.Presenter
{
    /**
     * Null until setInvitation. The click listener calls done on it, and isVisible asks it to
     * navigate back.
     */
    public RequestInvitation invitation;


    //region BlockController methods

    @Override
    public final String getTitle()
    {
        String title = null;

        Activity activity = getActivity();

        // With no Activity attached the error is logged and the title stays null.
        if (activity == null)
        {
            Logger.error("Activity is null.");
        }
        else
        {
            title = activity.getString(R.string.__INSTALLER_SETUP_TITLE);
        }

        return title;
    }


    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container)
    {
        final RequestInvitationView blockView = new RequestInvitationView(container.getContext(), null, 0);

        // Inflates the layout into blockView itself, so the button lookup below finds the button
        // among its children.
        inflater.from(container.getContext()).inflate(R.layout.block_request_invitation, blockView);

        // Button listener
        View requestButton = blockView.findViewById(R.id.request_invitation_confirm);
        requestButton.setOnClickListener(new RequestInvitationClickListener(blockView));

        blockView.setOrientation(LinearLayout.VERTICAL);
        blockView.controllerHolder = new RequestInvitationControllerHolder(this);

        return blockView;
    }

    //endregion

    //region Navigation methods

    @Override
    public final boolean isVisible()
    {
        // Returns true only when a block is set, after asking it to navigate back; with no block
        // the result is false.
        if(invitation != null)
        {
            invitation.navigateBack();
            return true;
        }

        return false;
    }

    //endregion

    //region UI methods

    @Override
    public final void setInvitation(final RequestInvitation request)
    {
        this.invitation = request;
    }

    //endregion
}
