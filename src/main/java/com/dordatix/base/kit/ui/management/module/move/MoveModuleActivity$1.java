package com.dordatix.base.kit.ui.management.module.move;

import com.dordatix.android.netatui.ui.button.LoadingButton;

/**
 * The activity's view as seen by the interactor. The loading state is shown on the confirm button,
 * and IDLE is shown otherwise.
 */
class MoveModuleActivity$1 implements MoveModuleContract$View {

  public MoveModuleActivity$1(MoveModuleActivity activity) {
    this.activity = activity;
  }

  public final void setLoading(final boolean isLoading) {
    activity.moveModuleView.confirmButton.setState(isLoading ? LoadingButton.State.LOADING : LoadingButton.State.IDLE);
  }

  public final MoveModuleActivity activity;
}
