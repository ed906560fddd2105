/*
 * Root layout of the introduction screen, holding the ControllerRef that createView sets and
 * StartButtonClickListener reads to reach the controller.
 */
package com.dordatix.zallevex.install.hardware.introduction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class HardwareIntroductionView extends LinearLayout {

    public HardwareIntroductionController.ControllerRef controllerRef;

    public HardwareIntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
