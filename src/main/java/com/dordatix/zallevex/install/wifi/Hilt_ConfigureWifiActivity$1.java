/*
 * Runs the activity's one-time field injection when its context becomes available. It takes the
 * component from the activity and injects into it as a ConfigureWifiActivity.
 */
package com.dordatix.zallevex.install.wifi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ConfigureWifiActivity$1 implements OnContextAvailableListener {
  public Hilt_ConfigureWifiActivity$1(Hilt_ConfigureWifiActivity activity) {
    this.activity = activity;
  }

  public final Hilt_ConfigureWifiActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    // The injected flag limits injection to the first notification, so fields set once are not
    // replaced later.
    if(!activity.injected) {
      activity.injected = true;
      // The activity's component implements the injector interface, so the cast lets inject be
      // called on it.
      ConfigureWifiActivity_GeneratedInjector injector = (ConfigureWifiActivity_GeneratedInjector) activity.generatedComponent();
      ConfigureWifiActivity previousActivity = (ConfigureWifiActivity) activity;
      injector.inject(previousActivity);
    }
  }
}
