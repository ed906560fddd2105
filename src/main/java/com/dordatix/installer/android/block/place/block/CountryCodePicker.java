package com.dordatix.installer.android.block.place.block;

import com.dordatix.installer.base.ui.BlockView;

public interface CountryCodePicker {
    /**
     * Marker view type that the country code picker block binds to.
     */
    public interface View extends BlockView {
    }
}
