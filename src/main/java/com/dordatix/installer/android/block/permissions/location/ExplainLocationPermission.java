/*
 * Installer block that shows the location-permission explanation: it declares the application
 * context as input, fills the view's texts on the main thread and gives the view an interactor
 * whose goBack navigates this block back.
 */
package com.dordatix.installer.android.block.permissions.location;

import android.content.Context;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;

public class ExplainLocationPermission
    extends InteractorBlock<ExplainLocationPermissionContract.View> {

  public ExplainLocationPermission() {
    addInput(InstallerParameters.applicationContext);
  }

  @Override public Class<ExplainLocationPermissionContract.View> getBlockViewClass() {
    return ExplainLocationPermissionContract.View.class;
  }

  @Override public void execute() {
    super.execute();
    Context context = getParameter(InstallerParameters.applicationContext);

    // Text setup touches views, so it is posted to the main thread instead of running here.
    blockViewManager.runOnMainThread(new ExplainLocationPermissionTexts(blockView, context));
    blockView.setInteractor(new ExplainLocationPermissionContract.Interactor() {
      @Override public void goBack() {
        ExplainLocationPermission.this.navigateBack();
      }
    });
  }
}
