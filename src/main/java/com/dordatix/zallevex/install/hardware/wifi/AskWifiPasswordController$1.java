package com.dordatix.zallevex.install.hardware.wifi;

/**
 * Link from the view back to its controller, so listeners read the current listener.
 */
class AskWifiPasswordController$1 {
    public final AskWifiPasswordController controller;
    
    public AskWifiPasswordController$1(final AskWifiPasswordController controller) {
        super();
        this.controller = controller;
    }
}
