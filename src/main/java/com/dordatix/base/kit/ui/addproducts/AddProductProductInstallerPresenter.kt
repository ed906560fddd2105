/*
 * Fills the view's adapter feed with one screen of entries and redraws it, keeping the view's
 * region in step with the interactor's.
 */
package com.dordatix.base.kit.ui.addproducts

import androidx.annotation.StringRes
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.install.Region

fun AddProductInstallerView.updateAdapterFeed(showInvitation: Boolean = false,
                                  @StringRes titleResId: Int,
                                  brands: List<Brand> = emptyList(),
                                  categories: List<Category> = emptyList(),
                                  brand: Brand? = null,
                                  installers: List<ProductInstaller> = emptyList(),
                                  countryFilter: Boolean,
                                  region: Region?) {
    // All feed maps are cleared first. Each entry is then stored under the feed's totalCount at
    // insertion time, in the order invitation, header, brands, categories, installers, region
    // selection.
    productInstallerAdapter.feed.run {
        invitationFlags.clear()
        headerTitles.clear()
        this.brands.clear()
        this.categories.clear()
        this.installers.clear()
        regionSelectionFlags.clear()

        this.brand = brand
        if (showInvitation) {
            invitationFlags.put(totalCount, true)
        }
        headerTitles.put(totalCount, titleResId)
        brands.forEach { this.brands.put(totalCount, it) }
        categories.forEach { this.categories.put(totalCount, it) }
        installers.forEach { this.installers.put(totalCount, it) }
        if (countryFilter)
            regionSelectionFlags.put(totalCount, true)

        this.region = region
    }

    productInstallerAdapter.notifyDataSetChanged()

    // A region already on the view, such as one the user picked, is kept.
    if (this.region == null)
        this.region = region
}
