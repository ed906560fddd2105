/*
 * LinearLayout that hosts the inflated choice layout. Its controllerHolder, null until createView
 * sets it, is how the click listener finds the controller and its block.
 */
package com.dordatix.zallevex.install.hardware.invitation.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class ShouldRequestInvitationView extends LinearLayout
{
    public static final int defaultTag = 0;

    public ShouldRequestInvitationControllerHolder controllerHolder;


    public ShouldRequestInvitationView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
