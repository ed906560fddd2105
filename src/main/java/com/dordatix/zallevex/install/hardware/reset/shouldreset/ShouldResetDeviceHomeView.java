/*
 * Vertical container for the reset screen's content, carrying the controller reference that its
 * click listener reads.
 */
package com.dordatix.zallevex.install.hardware.reset.shouldreset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class ShouldResetDeviceHomeView extends LinearLayout {

    public static final int defaultId = 0;
    public ShouldResetDeviceHomeController.ControllerRef controllerRef;

    public ShouldResetDeviceHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
