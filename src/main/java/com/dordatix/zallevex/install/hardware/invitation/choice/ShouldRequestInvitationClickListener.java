/*
 * Turns taps on the two choice buttons into a branch selection on the ShouldRequestInvitation
 * block. The request-invitation button selects TRUE and the new-install button selects FALSE. Both
 * paths go from view to holder to controller to block, and do nothing when the holder or the block
 * is missing.
 */
package com.dordatix.zallevex.install.hardware.invitation.choice;

import android.view.View;

import com.dordatix.zallevex.R;
import com.dordatix.workflow.BaseSwitchBlock;

public final class ShouldRequestInvitationClickListener implements View.OnClickListener
{
    public final ShouldRequestInvitationView target;


    public ShouldRequestInvitationClickListener(ShouldRequestInvitationView target)
    {
        this.target = target;
    }


    public final void onClick(final View view)
    {
        ShouldRequestInvitationView comm = this.target;
        int viewId = view.getId();

        // Dispatches on the clicked view's id, so one listener instance serves both buttons.
        switch (viewId)
        {
            case R.id.should_request_invitation:

                ShouldRequestInvitationControllerHolder holder = comm.controllerHolder;

                if (holder != null)
                {
                    BaseSwitchBlock contract = holder.controller.invitation;

                    if (contract != null)
                    {
                        contract.selectBranch(Boolean.TRUE);
                    }
                }

                break;

            case R.id.should_request_new_install:

                holder = comm.controllerHolder;

                if (holder != null)
                {
                    BaseSwitchBlock contract = holder.controller.invitation;

                    if (contract != null)
                    {
                        contract.selectBranch(Boolean.FALSE);
                    }
                }

                break;

            default:
                // Any other view that uses this listener is rejected; createView registers it only
                // on the two button ids above.
                throw new IllegalArgumentException("Click event not handled");
        }
    }
}
