/*
 * Lets the choice view and its click listener reach the ShouldRequestInvitationController that
 * built them.
 */
package com.dordatix.zallevex.install.hardware.invitation.choice;

class ShouldRequestInvitationControllerHolder
{
    public final ShouldRequestInvitationController controller;


    public ShouldRequestInvitationControllerHolder(final ShouldRequestInvitationController controller)
    {
        this.controller = controller;
    }
}
