/*
 * Callback the help-center activity's constructor registers. Once a Context is available it calls
 * the activity's inject(), whose injected2 flag makes only the first call inject.
 */
package com.dordatix.base.kit.ui.addproducts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ProductHelpCenterActivity$1 implements OnContextAvailableListener {
    public final Hilt_ProductHelpCenterActivity activity;

    public Hilt_ProductHelpCenterActivity$1(Hilt_ProductHelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
