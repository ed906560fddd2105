/*
 * Lets the view and its listener reach the RequestInvitationController that built them.
 */
package com.dordatix.zallevex.install.hardware.invitation;

class RequestInvitationControllerHolder
{
    public final RequestInvitationController controller;


    public RequestInvitationControllerHolder(final RequestInvitationController controller)
    {
        this.controller = controller;
    }
}
