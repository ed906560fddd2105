/*
 * The class is empty; the interactor binding is built by the factory's static
 * provideConfigureWifiInteractor method.
 */
package com.dordatix.zallevex.install.wifi;

public class ConfigureWifiModule {}
