package com.dordatix.zallevex.install.hardware.connected;

import com.dordatix.installer.base.ui.BlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;

public interface NetcomConnectedContract {

    public interface View extends BlockView {

        void showConnectedState();

        /**
         * The view keeps this listener and forwards product install events to it.
         */
        void registerInstallListener(PelbeRioListener installListener);
    }
}
