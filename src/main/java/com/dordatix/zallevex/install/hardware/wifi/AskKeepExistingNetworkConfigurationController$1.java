package com.dordatix.zallevex.install.hardware.wifi;

/**
 * Link from the view back to its controller, so listeners read the current interactor.
 */
class AskKeepExistingNetworkConfigurationController$1 {
    public final AskKeepExistingNetworkConfigurationController controller;
    
    public AskKeepExistingNetworkConfigurationController$1(final AskKeepExistingNetworkConfigurationController controller) {
        super();
        this.controller = controller;
    }
}
