/*
 * Listener that the activity's constructor registers; when a context becomes available, it injects
 * the activity through its generated component, cast to the generated injector.
 */
package com.dordatix.installer.workflows.api.wac;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_WacHardwareInstallActivity$1 implements OnContextAvailableListener {
  public final Hilt_WacHardwareInstallActivity activity;

  public Hilt_WacHardwareInstallActivity$1(Hilt_WacHardwareInstallActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_WacHardwareInstallActivity activity = this.activity;
    // Inject only once.
    if (!activity.injected) {
      // The flag is set before inject runs, so a later context callback skips injection even if
      // this injection threw.
      activity.injected = true;
      ((WacHardwareInstallActivity_GeneratedInjector) activity.generatedComponent()).inject((WacHardwareInstallActivity) activity);
    }
  }
}
