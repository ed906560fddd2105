package com.dordatix.installer.android.block.invitation.defaultview;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.workflow.Block;

class DefaultRequestInvitationView$1 implements InstallerInstructionView.Listener {
    public final DefaultRequestInvitationView view;

    public DefaultRequestInvitationView$1(DefaultRequestInvitationView view) {
        this.view = view;
    }

    @Override
    public final void onLinkClick() {
        final DefaultRequestInvitationView.Listener listener = view.listener;
        if (listener != null) {
            // The cast assumes the controller's listener; any other implementation throws
            // ClassCastException.
            final Block block = ((DefaultRequestInvitationController$1) listener).controller.invitation;
            if (block != null) {
                block.done();
            }
        }
    }
}
