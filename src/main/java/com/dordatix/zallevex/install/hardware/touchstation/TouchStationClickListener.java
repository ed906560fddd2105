/*
 * Completes the touch-station block when the next button is clicked, ignoring clicks until both
 * the controller reference and its block are set.
 */
package com.dordatix.zallevex.install.hardware.touchstation;

import android.view.View;

public final class TouchStationClickListener implements View.OnClickListener {

  public final TouchStationView view;

  public TouchStationClickListener(TouchStationView view) {
    this.view = view;
  }

  @Override
  public final void onClick(View v) {
    TouchStationController.ControllerRef ref = view.controllerRef;
    if (ref == null || ref.controller.station == null) {
      return;
    }
    ref.controller.station.done();
  }
}
