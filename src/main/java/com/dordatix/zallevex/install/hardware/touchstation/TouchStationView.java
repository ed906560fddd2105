/*
 * Vertical container for the touch-station content, carrying the controller reference read by the
 * next button's listener.
 */
package com.dordatix.zallevex.install.hardware.touchstation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class TouchStationView extends LinearLayout {

  public TouchStationController.ControllerRef controllerRef;

  public TouchStationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
