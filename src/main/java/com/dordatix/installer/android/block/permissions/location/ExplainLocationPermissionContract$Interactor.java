package com.dordatix.installer.android.block.permissions.location;

/**
 * Called by the view when the user presses back on this step.
 */
public interface ExplainLocationPermissionContract$Interactor {
  void goBack();
}
