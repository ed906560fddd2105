/*
 * Forwards a tap on the confirm button to the invitation block. It goes from the view through its
 * controller holder to the controller's current block and marks that block done.
 */
package com.dordatix.zallevex.install.hardware.invitation;

import android.view.View;

import com.dordatix.workflow.Block;

public final class RequestInvitationClickListener implements View.OnClickListener
{
    public final RequestInvitationView target;


    public RequestInvitationClickListener(RequestInvitationView target)
    {
        this.target = target;
    }


    @Override
    public final void onClick(View view)
    {
        RequestInvitationControllerHolder holder = target.controllerHolder;

        // The holder and the block are each checked, so a tap before createView or setInvitation
        // does nothing.
        if (holder != null)
        {
            Block contract = holder.controller.invitation;

            if (contract != null)
            {
                contract.done();
            }
        }
    }
}
