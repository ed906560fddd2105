/*
 * Builds the add-product list for an attached AddProductInstallerView. It gathers product
 * installers from the kits, optionally filters them by region, and pushes brands, categories or
 * installers to the view through updateAdapterFeed. The view attaches itself, then calls
 * detectRegion, setProductListCustomization and setRegion before showInstallers, so the stored
 * region and sort customization are in place when the list is built. showInstallers also records
 * the offered regions, which showRegionSelection later hands to the region dialog. Each lookup
 * rebuilds the installer list from the kits.
 */
package com.dordatix.base.kit.ui.addproducts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.base.kit.Kit
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.install.Region
import com.dordatix.base.kit.ui.addproducts.countryselection.RegionSelectionDialog
import com.dordatix.base.mapper.MapperKeys
import com.dordatix.base.model.module.ModuleType
import com.dordatix.base.peltavan.notifier.CurrentHomeNotifier
import com.dordatix.base.peltavan.notifier.UserNotifier

/**
 * Implementation of AddProductProductInstallerInteractor
 */
class AddProductInstallerInteractorImpl(
    private val kits: ArrayList<Kit<*>>,
    private val homeNotifier: CurrentHomeNotifier,
    private val userNotifier: UserNotifier
) : AddProductProductInstallerInteractor {
    /**
     * Set only between attachView and detachView; every view update is skipped while it is null.
     */
    private var view: AddProductInstallerView? = null
    /**
     * Current region. It stays null until it is detected, set, or preselected by showInstallers,
     * and while it is null isInstallerAvailable lets every installer pass.
     */
    private var region: Region? = null
    private var productListCustomization = ProductListCustomization.DEFAULT
    /**
     * Union of the regions of the installers last collected by showInstallers, in first-seen
     * order.
     */
    private var regions: Set<Region> = emptySet()

    override fun attachView(view: AddProductInstallerView?) {
        this.view = view
    }

    override fun detachView(view: AddProductInstallerView?) {
        // The identity check keeps a newer view attached when an older one detaches late.
        if (this.view === view) this.view = null
    }

    override fun setProductListCustomization(productListCustomization: ProductListCustomization) {
        this.productListCustomization = productListCustomization
    }

    /**
     * The level shown depends on brand and category. With no brand, brands are listed. With a
     * brand but no category, categories are listed, or installers directly for a new home. With
     * both, the matching installers are listed. newHome also selects all kits instead of only
     * those compatible with the current home.
     */
    override fun showInstallers(showInvitation: Boolean, newHome: Boolean, brand: Brand?, category: Category?, countryFiltering: Boolean, titleResIdBrand: Int, titleResIdProduct: Int) {
        val installers = collectInstallers(newHome)
        regions = installers.flatMap { it.regions }.toSet()
        // Keeps a region set earlier by detectRegion or setRegion. Otherwise a region is preselected
        // only when more than one is offered; toSet keeps insertion order, so first() is the first
        // region of the first installer that has any.
        this.region = region ?: if (regions.size > 1) regions.first() else null
        if (brand == null) {
            val brands = mutableSetOf<Brand>()
            if (countryFiltering)
                // Filtering in place is fine because collectInstallers returns a fresh list, and
                // it uses the region settled just above.
                installers.retainAll { isInstallerAvailable(it) }
            for (installer in installers) {
                // Installers without modules contribute no brands.
                if (installer.modules.isNotEmpty()) {
                    brands.addAll(installer.brands)
                }
            }
            view?.updateAdapterFeed(showInvitation = showInvitation,
                titleResId = titleResIdBrand,
                brands = brands.sortedBy { brandOrder(it, productListCustomization.productListOrder.brandSortValue) },
                countryFilter = countryFiltering,
                region = region)
        } else if (category == null) {
            when (newHome) {
                true -> showInstallerList(brand, null, installers, countryFiltering, titleResIdProduct)
                false -> {
                    val categories = mutableSetOf<Category>()
                    val installerList = mutableListOf<ProductInstaller>()
                    if (countryFiltering)
                        installers.retainAll { isInstallerAvailable(it) }
                    for (installer in installers) {
                        // Installers of the brand that have no categories are listed directly
                        // beside the category entries.
                        if (installer.brands.contains(brand)) {
                            categories.addAll(installer.categories)
                            if (installer.categories.isEmpty()) installerList.add(installer)
                        }
                    }
                    view?.updateAdapterFeed(titleResId = titleResIdProduct,
                        categories = categories.sortedBy { categoryOrder(it, productListCustomization.productListOrder.categorySortValue) },
                        brand = brand,
                        installers = installerList,
                        countryFilter = countryFiltering,
                        region = region)
                }
            }
        } else {
            showInstallerList(brand, category, installers, countryFiltering, titleResIdProduct)
        }
    }

    /**
     * An installer passes when no region is set, or when the region is not excluded and the
     * installer is single or lists the region. Example: with region EUROPE and an installer whose
     * regions are {USA} and which does not exclude EUROPE, it is kept if single and dropped
     * otherwise.
     */
    private fun isInstallerAvailable(it: ProductInstaller): Boolean {
        return region?.let { region ->
            return@let !it.excludedRegions.contains(region) &&
                    ((it.single && !it.regions.contains(region)) || it.regions.contains(region))
        } ?: true
    }

    override fun setRegion(region: Region) {
        this.region = region
    }

    /**
     * Detects the region from the country code of the current home or of the user
     */
    override fun detectRegion(shouldDetect: Boolean) {
        // When false, the stored region is left untouched.
        if (shouldDetect) {
            val currentHome = homeNotifier.currentHome
            val user = userNotifier.model
            // The current home's country takes precedence over the user's.
            val countryCode = currentHome?.data()?.get(MapperKeys.COUNTRY) ?: user?.countryCode

            if (countryCode != null) {
                // France or Italy codes map to EUROPE, and USA or Canada codes map to USA; for
                // example, Region.CANADA.code gives Region.USA. Any other code picks the Region
                // with that code, falling back to EUROPE.
                region = mapOf(
                    Region.EUROPE to listOf(Region.FRANCE.code, Region.ITALY.code),
                    Region.USA to listOf(Region.USA.code, Region.CANADA.code)
                ).filter { it.value.contains(countryCode) }.let {
                    if (it.isEmpty()) {
                        Region.values().find { region -> region.code == countryCode } ?: Region.EUROPE
                    } else
                        it.keys.first()
                }
            } else {
                // Without any country code, the region defaults to EUROPE.
                region = Region.EUROPE
            }
        }
    }

    /**
     * Finds a unique installer for the brand and category
     */
    override fun findInstaller(brand: Brand?, category: Category, allKits: Boolean) =
        collectInstallers(allKits).filter { it.brands.contains(brand) && it.categories.contains(category) }.singleOrNull()

    /**
     * Finds the unique installer of a single-product brand
     */
    override fun findBrandInstaller(brand: Brand, allKits: Boolean): ProductInstaller? {
        // Multi-product brands always give null, and singleOrNull also gives null when zero or
        // several installers carry the brand.
        return if (brand.singleProduct) {
            val installers = collectInstallers(allKits)
            installers.filter { it.brands.contains(brand) }.singleOrNull()
        } else
            null
    }

    override fun showRegionSelection() {
        // Nothing happens without an attached view; the dialog offers the regions recorded by the
        // last showInstallers call.
        view?.run {
            val regionsList = regions.toList()
            val selectedRegion = region
            val dialog = RegionSelectionDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_REGIONS", ArrayList(regionsList))
                    putSerializable("EXTRA_SELECTED_REGION", selectedRegion)
                }
                // Selections go to the view's listener, not back to this interactor.
                regionSelectionListener = RegionSelectionListener(this@run)
            }

            // The view's context must be an AppCompatActivity for this cast to succeed.
            dialog.show((context as AppCompatActivity).supportFragmentManager, "RegionSelectionDialog")
        }
    }

    /**
     * Collects the product installers of the kits; unless all kits are requested,
     * only from kits compatible with the modules of the current home
     */
    private fun collectInstallers(allKits: Boolean): ArrayList<ProductInstaller> {
        // A new list is returned on each call, so callers may filter it in place.
        val modules = mutableSetOf<ModuleType>()
        val installers = arrayListOf<ProductInstaller>()
        val kits = kits
        if (allKits)
            kits.forEach {
                it.collectInstallers().run { installers.addAll(this) }
            }
        else {
            // Collects the module types of the current home, dropping modules without a type. With
            // no home the set stays empty, so every kit passes.
            homeNotifier.currentHome?.modules()?.run { modules += mapNotNull { module -> module.type() }.toMutableSet() }
            // A kit is skipped if any of its blacklisted modules is present in the home.
            kits.forEach { kit ->
                if (kit.blackListedModules.intersect(modules).isEmpty())
                    kit.collectInstallers().run { installers.addAll(this) }
            }
        }
        return installers
    }

    /**
     * A null category keeps every installer of the brand.
     */
    private fun showInstallerList(brand: Brand, category: Category?, installers: ArrayList<ProductInstaller>, countryFiltering: Boolean, titleResIdProduct: Int) {
        if (countryFiltering)
            installers.retainAll { isInstallerAvailable(it) }

        val installerList = installers.filter { installer ->
            installer.brands.contains(brand) && category?.let {
                installer.categories.contains(it)
            } ?: true
        }
        view?.updateAdapterFeed(titleResId = titleResIdProduct, installers = installerList, countryFilter = countryFiltering, region = region)
    }

    companion object {
        /**
         * Uses the user's order, then the default order. A brand missing from both makes the !!
         * throw, and it sorts as 0.
         */
        private fun brandOrder(brand: Brand, userProductsOrder: Map<Brand, Int>): Int {
            return try {
                    userProductsOrder[brand] ?: ProductListCustomization.DEFAULT.productListOrder.brandSortValue[brand]!!
                } catch (ignored: NullPointerException) { 0 }
        }

        /**
         * Same lookup for categories, giving 0 when neither map has the category.
         */
        private fun categoryOrder(category: Category, userProductsOrder: Map<Category, Int>): Int {
            return try {
                userProductsOrder[category] ?: ProductListCustomization.DEFAULT.productListOrder.categorySortValue[category]!!
            } catch (ignored: NullPointerException) { 0 }
        }
    }
}
