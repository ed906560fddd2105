package com.dordatix.installer.wac.block.writesettings;

import com.dordatix.installer.base.ui.BlockView;

public interface WriteSettingsContract {
    public interface View extends BlockView {

        /**
         * Must be called before the view is created, because createView reads the bound block.
         */
        void bindBlock(WriteSettings wmd);

        void setExplanation(String explanation);
    }
}
