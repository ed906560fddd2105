/*
 * Context-available callback that runs member injection for the app management activity the first
 * time its context becomes available.
 */
package com.dordatix.base.kit.ui.management.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_AppManagementActivity$1 implements OnContextAvailableListener {

  public Hilt_AppManagementActivity$1(Hilt_AppManagementActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    // The injected flag turns any later callback into a no-op, so members are injected at most
    // once per instance.
    if (!activity.injected) {
      activity.injected = true;
      ((AppManagementActivity_GeneratedInjector) activity.generatedComponent()).injectAppManagementActivity((AppManagementActivity) activity);
    }
  }

  public final Hilt_AppManagementActivity activity;
}
