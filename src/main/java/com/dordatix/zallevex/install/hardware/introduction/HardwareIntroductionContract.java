package com.dordatix.zallevex.install.hardware.introduction;

import com.dordatix.installer.base.ui.BlockView;

public interface HardwareIntroductionContract {

    public interface View extends BlockView {

        /**
         * Until this is called, start taps are ignored and back is not handled.
         */
        void setIntroductionBlock(HardwareIntroduction introductionBlock);
    }
}
