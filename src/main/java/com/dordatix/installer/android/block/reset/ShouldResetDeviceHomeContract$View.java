package com.dordatix.installer.android.block.reset;

import com.dordatix.installer.base.ui.BlockView;

/**
 * View side of ShouldResetDeviceHome. It receives the block and an optional image resource.
 */
public interface ShouldResetDeviceHomeContract$View extends BlockView {
    void setBlock(ShouldResetDeviceHome block);

    void setImageResId(final Integer imageResId);
}
