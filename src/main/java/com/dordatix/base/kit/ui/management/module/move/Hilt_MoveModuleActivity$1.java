/*
 * Context-available callback that runs member injection for the move-module activity the first
 * time its context becomes available.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MoveModuleActivity$1 implements OnContextAvailableListener {

  public Hilt_MoveModuleActivity$1(Hilt_MoveModuleActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(final Context context) {
    // The injected flag turns any later callback into a no-op, so injection happens at most once
    // per instance.
    if (!activity.injected) {
      activity.injected = true;
      ((MoveModuleActivity_GeneratedInjector) activity.generatedComponent()).injectMoveModuleActivity((MoveModuleActivity) activity);
    }
  }

  public final Hilt_MoveModuleActivity activity;
}
