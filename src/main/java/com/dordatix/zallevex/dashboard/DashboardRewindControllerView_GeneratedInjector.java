/*
 * Injection entry point that the controller view's constructor calls through its generated
 * component.
 */
package com.dordatix.zallevex.dashboard;

public interface DashboardRewindControllerView_GeneratedInjector {
  void inject(DashboardRewindControllerView dashboardRewindControllerView);
}
