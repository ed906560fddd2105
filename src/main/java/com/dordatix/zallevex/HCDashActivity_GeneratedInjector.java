/*
 * Entry point the activity component uses to fill HCDashActivity's injected fields.
 */
package com.dordatix.zallevex;

public interface HCDashActivity_GeneratedInjector {
  void injectActivity(HCDashActivity hCDashActivity);
}
