package com.dordatix.installer.android.block.permissions.location;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Lets the block push text into the screen and hand it the interactor.
 */
public interface ExplainLocationPermissionContract$View extends BlockView {

  void setTitleAndDescription(String title, String description);

  void setInteractor(ExplainLocationPermissionContract$Interactor interactor);
}
