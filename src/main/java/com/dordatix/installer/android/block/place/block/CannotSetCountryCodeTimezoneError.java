package com.dordatix.installer.android.block.place.block;

import com.dordatix.installer.base.ui.BlockView;

public interface CannotSetCountryCodeTimezoneError {
    /**
     * Marker view type for the block shown when the country code and timezone could not be set.
     */
    public interface View extends BlockView {
    }
}
