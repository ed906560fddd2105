/*
 * Injection contract that the activity's generated component is cast to in order to inject
 * WacHardwareInstallActivity.
 */
package com.dordatix.installer.workflows.api.wac;

public interface WacHardwareInstallActivity_GeneratedInjector {
  void inject(WacHardwareInstallActivity wacHardwareInstallActivity);
}
