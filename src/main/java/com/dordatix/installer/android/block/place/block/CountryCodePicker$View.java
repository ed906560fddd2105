package com.dordatix.installer.android.block.place.block;

import com.dordatix.installer.base.ui.BlockView;

/**
 * Marker view type that the country code picker block binds to.
 */
public interface CountryCodePicker$View extends BlockView {
}
