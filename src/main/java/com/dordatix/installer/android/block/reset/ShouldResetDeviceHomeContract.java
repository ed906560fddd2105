package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.base.ui.BlockView;

public interface ShouldResetDeviceHomeContract {
    /**
     * View side of ShouldResetDeviceHome. It receives the block and an optional image resource.
     */
    public interface View extends BlockView {
        void setBlock(ShouldResetDeviceHome block);

        void setImageResId(final Integer imageResId);
    }
}
