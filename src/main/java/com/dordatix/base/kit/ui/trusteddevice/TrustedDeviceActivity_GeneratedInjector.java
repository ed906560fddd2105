/*
 * Empty injector type: the activity's component injects no members here.
 */
package com.dordatix.base.kit.ui.trusteddevice;

public interface TrustedDeviceActivity_GeneratedInjector {
}
