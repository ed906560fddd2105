package com.dordatix.zallevex.install.hardware;

public interface HardwareInstallContract {

    /**
     * Marker type with no methods; views are matched only by reference.
     */
    public interface View {}
}
