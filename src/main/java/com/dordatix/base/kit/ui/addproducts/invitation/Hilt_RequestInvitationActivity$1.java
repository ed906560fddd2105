/*
 * Context-available callback that injects the invitation activity itself. It checks and sets the
 * activity's injected flag, then passes the activity to the injector cast from
 * generatedComponent().
 */
package com.dordatix.base.kit.ui.addproducts.invitation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_RequestInvitationActivity$1 implements OnContextAvailableListener {
    public final Hilt_RequestInvitationActivity activity;

    public Hilt_RequestInvitationActivity$1(Hilt_RequestInvitationActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_RequestInvitationActivity activity = this.activity;
        if (!activity.injected) {
            // Setting the flag before injecting keeps a repeated callback from injecting twice.
            activity.injected = true;
            ((RequestInvitationActivity_GeneratedInjector) activity.generatedComponent()).inject((RequestInvitationActivity) activity);
        }
    }
}
