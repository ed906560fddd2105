package com.dordatix.zallevex.install.hardware;

/**
 * Declares no members and no behaviour.
 */
public class HardwareInstallModule {

}
