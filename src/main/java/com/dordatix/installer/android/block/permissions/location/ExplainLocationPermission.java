package com.dordatix.installer.android.block.permissions.location;

import android.content.Context;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.workflow.exceptions.MissingParameterException;

import d.b.f.a.a.b.b.c_2;

public class ExplainLocationPermission
    extends InteractorBlock<ExplainLocationPermissionContract$View> {

  /**
   * Marks the context as a required parameter of this block.
   */
  public ExplainLocationPermission() {
    addInput(InstallerParameters.applicationContext);
  }

  @Override public Class<ExplainLocationPermissionContract$View> getBlockViewClass() {
    return ExplainLocationPermissionContract$View.class;
  }

  @Override public void initialize() throws MissingBlockViewsException, MissingParameterException {
    // The superclass runs first because view and the parameters are used below.
    super.initialize();
    Context context = getParameter(InstallerParameters.applicationContext);

    // The context work is posted to the UI executor, so it runs later and may run after the
    // interactor below is set.
    uiExecutor.execute(new c_2(this, context));
    // The view's back press is routed to this block's goBack.
    view.setInteractor(new ExplainLocationPermissionContract$Interactor() {
      @Override public void goBack() {
        ExplainLocationPermission.this.goBack();
      }
    });
  }
}
