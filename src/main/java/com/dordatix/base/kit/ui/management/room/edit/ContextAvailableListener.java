/*
 * Runs the activity's dependency injection once, when its context first becomes available; the
 * injected flag makes every later call return early, so the component's injector runs at most once
 * per activity instance.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_EditRoomActivity activity;

    public ContextAvailableListener(Hilt_EditRoomActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        if (this.activity.injected) {
            return;
        }
        this.activity.injected = true;
        ((EditRoomActivity_GeneratedInjector) this.activity.generatedComponent()).injectEditRoomActivity((EditRoomActivity) this.activity);
    }
}
