package com.dordatix.base.kit.ui.management.module.move;

/**
 * Link from MoveModuleView back to its activity. Click handlers use it to reach homeId, moduleIds
 * and the interactor.
 */
class MoveModuleActivity$2 {

  public MoveModuleActivity$2(MoveModuleActivity activity) {
    this.activity = activity;
  }

  public final MoveModuleActivity activity;
}
