/*
 * Controller for the screen that offers a choice between requesting an invitation and a new
 * install. createView builds the view, attaches one shared click listener to both buttons and
 * links the view back here through a holder. The workflow supplies the ShouldRequestInvitation
 * block through setInvitation. isVisible cancels that block when needed and runs its hardware
 * helper.
 */
package com.dordatix.zallevex.install.hardware.invitation.choice;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.HardwareInstallRunnable;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class ShouldRequestInvitationController extends BlockController implements ShouldRequestInvitationContract.View
{
    /**
     * Null until setInvitation. The click listener selects branches on it, and isVisible cancels
     * it.
     */
    public ShouldRequestInvitation invitation;


    //region BlockController implementation

    @Override
    public final String getTitle()
    {
        String title = null;

        Activity activity = getActivity();

        // With no Activity attached the title stays null, and nothing is logged.
        if (activity != null)
        {
            title = activity.getString(R.string.__INSTALLER_SETUP_TITLE);
        }

        return title;
    }


    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container)
    {
        final ShouldRequestInvitationView blockView = new ShouldRequestInvitationView(container.getContext(), null, 0);

        inflater.from(container.getContext()).inflate(R.layout.block_should_request_invitation, blockView);

        ShouldRequestInvitationClickListener buttonsListener = new ShouldRequestInvitationClickListener(blockView);

        View requestButton = blockView.findViewById(R.id.should_request_invitation);
        requestButton.setOnClickListener(buttonsListener);

        View existingButton = blockView.findViewById(R.id.should_request_new_install);
        existingButton.setOnClickListener(buttonsListener);

        blockView.setGravity(Gravity.CENTER);
        blockView.setOrientation(LinearLayout.VERTICAL);
        // Converts the dimension resource to pixels and applies the same padding on all four
        // sides.
        final int padding = container.getContext().getResources().getDimensionPixelSize(R.dimen.nui_default_padding);
        blockView.setPadding(padding, padding, padding, padding);
        blockView.controllerHolder = new ShouldRequestInvitationControllerHolder(this);

        return blockView;
    }

    //endregion


    //region ShouldRequestInvitationContract.View implementation

    @Override
    public final void setInvitation(final ShouldRequestInvitation request)
    {
        this.invitation = request;
    }

    //endregion

    @Override
    public final boolean isVisible()
    {
        if (invitation != null)
        {
            Logger.debug("Back pressed in block %s.", invitation.getClass().getSimpleName());

            // Only when the block has a hardware helper: it is cancelled at most once, guarded by
            // its canceled flag, and then the helper is run.
            if (invitation.hardwareHelper != null)
            {
                if (!invitation.canceled)
                {
                    invitation.cancel();
                }

                HardwareInstallRunnable runnable = invitation.hardwareHelper;

                if (runnable != null)
                {
                    runnable.run();
                }
            }

            // True whenever a block is set, even if it has no helper and nothing else was done;
            // false only when no block is set.
            return true;
        }

        return false;
    }
}
