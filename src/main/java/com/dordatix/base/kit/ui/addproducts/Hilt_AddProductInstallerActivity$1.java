/*
 * Callback the installer activity's constructor registers. Once the activity's Context is
 * available, it calls the activity's inject(), which guards against injecting twice.
 */
package com.dordatix.base.kit.ui.addproducts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AddProductInstallerActivity$1 implements OnContextAvailableListener {
    public final Hilt_AddProductInstallerActivity activity;

    public Hilt_AddProductInstallerActivity$1(Hilt_AddProductInstallerActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
