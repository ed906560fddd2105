package com.dordatix.base.kit.ui.management.module.move;

/**
 * Link from the adapter to its MoveModuleView, used to set selectedRoomId and reach the activity.
 */
class MoveModuleView$1 {

  public MoveModuleView$1(MoveModuleView view) {
    this.view = view;
  }

  public final MoveModuleView view;
}
