/*
 * Listener that the base activity registers in its constructor. When a context becomes available
 * it injects the activity, and the injected flag makes later callbacks do nothing.
 */
package com.dordatix.zallevex.install.hardware;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_HardwareInstallActivity$1 implements OnContextAvailableListener {
  public final Hilt_HardwareInstallActivity activity;

  public Hilt_HardwareInstallActivity$1(Hilt_HardwareInstallActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((HardwareInstallActivity_GeneratedInjector) activity.generatedComponent()).injectActivity(((HardwareInstallActivity) activity));
    }
  }
}
