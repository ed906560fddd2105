package com.dordatix.installer.wac.block.dhcp;

import com.dordatix.installer.base.ui.BlockView;

public interface DHCPExplanationContract {
    public interface View extends BlockView {
        /**
         * Gives the view the block it belongs to; the controller only stores it.
         */
        void setExplanation(DHCPExplanation explanation);
    }
}
