package com.dordatix.installer.android.block.invitation.defaultview;

/**
 * Holds the controller so the link-click handler can reach its invitation block.
 */
class DefaultRequestInvitationController$1 implements DefaultRequestInvitationView.Listener {
    public final DefaultRequestInvitationController controller;

    public DefaultRequestInvitationController$1(DefaultRequestInvitationController controller) {
        this.controller = controller;
    }
}
