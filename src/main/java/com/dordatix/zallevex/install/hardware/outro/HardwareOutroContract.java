package com.dordatix.zallevex.install.hardware.outro;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Last screen of the station install.
 */
public interface HardwareOutroContract {

    interface View extends BlockView {

        /**
         * Gives the view the block that its button ends.
         */
        void setOutro(HardwareOutro outro);
    }
}
