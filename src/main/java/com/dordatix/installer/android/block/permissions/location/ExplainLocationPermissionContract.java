package com.dordatix.installer.android.block.permissions.location;

import com.dordatix.installer.base.ui.BlockView;

public interface ExplainLocationPermissionContract {
  /**
   * Lets the block push text into the screen and hand it the interactor.
   */
  public interface View extends BlockView {

    void setTitleAndDescription(String title, String description);

    void setInteractor(Interactor interactor);
  }

  /**
   * Called by the view when the user presses back on this step.
   */
  public interface Interactor {
    void goBack();
  }
}
