package com.dordatix.zallevex.install.hardware;

/**
 * Marker type with no methods; views are matched only by reference.
 */
public interface HardwareInstallContract$View {}
