/*
 * Receives the region chosen in the region dialog and applies it to the view and its adapter feed.
 */
package com.dordatix.base.kit.ui.addproducts

import com.dordatix.base.kit.install.Region
import com.dordatix.base.kit.ui.addproducts.countryselection.RegionSelectionDialog

class RegionSelectionListener(private val view: AddProductInstallerView) {
    fun onRegionSelected(region: Region) {
        // Picking the current region again causes no redraw.
        if (view.region != region) {
            view.region = region
            view.productInstallerAdapter.feed.region = region
            view.productInstallerAdapter.notifyDataSetChanged()
        }
    }
}
