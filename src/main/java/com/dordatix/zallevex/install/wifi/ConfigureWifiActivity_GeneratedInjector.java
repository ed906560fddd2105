/*
 * Declares the injection entry point that Hilt's component uses to fill the activity's fields.
 */
package com.dordatix.zallevex.install.wifi;

public interface ConfigureWifiActivity_GeneratedInjector {
    void inject(ConfigureWifiActivity configureWifiActivity);
}
