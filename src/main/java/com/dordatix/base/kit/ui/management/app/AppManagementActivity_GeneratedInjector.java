/*
 * Injection hook through which the component fills in an AppManagementActivity's injected members.
 */
package com.dordatix.base.kit.ui.management.app;

public interface AppManagementActivity_GeneratedInjector {
  void injectAppManagementActivity(AppManagementActivity appManagementActivity);
}
