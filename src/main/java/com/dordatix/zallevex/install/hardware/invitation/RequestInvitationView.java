/*
 * LinearLayout that hosts the inflated invitation-request layout. Its controllerHolder, read by
 * the click listener, is null until createView sets it.
 */
package com.dordatix.zallevex.install.hardware.invitation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class RequestInvitationView extends LinearLayout
{
    public RequestInvitationControllerHolder controllerHolder;

    public RequestInvitationView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
