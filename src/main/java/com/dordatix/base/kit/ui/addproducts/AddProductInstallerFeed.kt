package com.dordatix.base.kit.ui.addproducts

import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.install.Region

/**
 * Each array is keyed by adapter position. Every position from 0 to totalCount - 1 must appear in
 * exactly one array, or view type lookup fails or misorders rows.
 */
internal class AddProductInstallerFeed {

    /** Currently selected brand */
    var brand: Brand? = null

    /**
     * When null, the region row is shown as Region.EUROPE.
     */
    var region: Region? = null

    /** Keep each header string resId */
    val headerTitles = SparseIntArray()

    /** Keep a reference between each available selection brands */
    val brands = SparseArray<Brand>()

    /** Keep a reference between each available categories */
    val categories = SparseArray<Category>()

    /** Keep a reference between each available homeplug installers */
    val installers = SparseArray<ProductInstaller>()

    /** Invitation flag */
    val invitationFlags = SparseBooleanArray()

    /** Region Selection flag */
    val regionSelectionFlags = SparseBooleanArray()

    /**
     * Counts stored keys, not true values, so a flag stored as false still adds a row. Sum
     * example: 1 header, 3 brands and 1 invitation give 5.
     */
    val totalCount: Int
        get() = invitationFlags.size() +
                brands.size() +
                categories.size() +
                installers.size() +
                headerTitles.size() +
                regionSelectionFlags.size()

}
