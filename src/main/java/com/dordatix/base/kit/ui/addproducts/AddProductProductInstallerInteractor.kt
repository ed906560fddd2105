/*
 * Declares the operations AddProductInstallerView uses to drive the add-product list: attaching
 * and detaching, region and sort setup, building the list, installer lookups and region selection.
 */
package com.dordatix.base.kit.ui.addproducts

import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.install.Region

/**
 * Use Cases for AddProductProductInstallerPresenter
 */
interface AddProductProductInstallerInteractor {
    fun detectRegion(shouldDetect: Boolean)
    fun setRegion(region: Region)
    fun attachView(view: AddProductInstallerView?)
    /**
     * Expects the region and customization to be set first; results reach the view through
     * updateAdapterFeed.
     */
    fun showInstallers(showInvitation: Boolean, newHome: Boolean, brand: Brand?, category: Category?, countryFiltering: Boolean, titleResIdBrand: Int, titleResIdProduct: Int)
    fun detachView(view: AddProductInstallerView?)
    fun findInstaller(brand: Brand?, category: Category, allKits: Boolean): ProductInstaller?
    fun findBrandInstaller(brand: Brand, allKits: Boolean): ProductInstaller?
    fun showRegionSelection()
    fun setProductListCustomization(productListCustomization: ProductListCustomization)
}
