package com.dordatix.installer.android.block.permissions.location;

import android.view.View;

/**
 * The screen's button: tells the view's listener, when one is set.
 */
public final class ExplainLocationPermissionClickListener implements View.OnClickListener {

  public final DefaultExplainLocationPermissionView view;

  public ExplainLocationPermissionClickListener(DefaultExplainLocationPermissionView view) {
    this.view = view;
  }

  @Override public void onClick(View clicked) {
    if (view.listener != null) {
      view.listener.onButtonClicked();
    }
  }
}
