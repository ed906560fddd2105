package com.dordatix.zallevex.install.hardware.reset;

import com.dordatix.installer.base.ui.BlockView;

public interface ShowProductRebootContract {

    public interface View extends BlockView {

        /**
         * Receives the number of 400 ms ticks elapsed, starting at 0.
         */
        void showProgress(int i);
    }
}
