package com.dordatix.installer.android.block.permissions.location;

/**
 * The controller's answer to the button: like back, it returns to the block before, which asks
 * for the location permission again. Nothing happens until an interactor is set.
 */
public final class ExplainLocationPermissionButtonListener implements DefaultExplainLocationPermissionView.Listener {

  public final DefaultExplainLocationPermissionController controller;

  public ExplainLocationPermissionButtonListener(DefaultExplainLocationPermissionController controller) {
    this.controller = controller;
  }

  @Override public void onButtonClicked() {
    if (controller.interactor != null) {
      controller.interactor.goBack();
    }
  }
}
