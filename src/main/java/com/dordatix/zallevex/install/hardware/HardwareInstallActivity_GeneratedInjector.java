/*
 * Component interface through which Hilt injects a HardwareInstallActivity's fields.
 */
package com.dordatix.zallevex.install.hardware;

public interface HardwareInstallActivity_GeneratedInjector {
  void injectActivity(HardwareInstallActivity hardwareInstallActivity);
}
