/*
 * Injection hook through which the component fills in a MoveModuleActivity's injected fields,
 * including its interactor.
 */
package com.dordatix.base.kit.ui.management.module.move;

public interface MoveModuleActivity_GeneratedInjector {
  void injectMoveModuleActivity(MoveModuleActivity moveModuleActivity);
}
