/*
 * Declares the one method that injects a SoftwareInstallActivity's dependencies.
 */
package com.dordatix.installer.workflows.api.software;

public interface SoftwareInstallActivity_GeneratedInjector {
  void inject(SoftwareInstallActivity softwareInstallActivity);
}
