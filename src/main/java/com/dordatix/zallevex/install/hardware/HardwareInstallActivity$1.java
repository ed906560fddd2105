package com.dordatix.zallevex.install.hardware;

/**
 * The install view of one HardwareInstallActivity instance; it only carries its activity.
 */
class HardwareInstallActivity$1 implements HardwareInstallContract$View {

    public final HardwareInstallActivity this$0;

    public HardwareInstallActivity$1(HardwareInstallActivity activity) {
        this.this$0 = activity;
    }
}
