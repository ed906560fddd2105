/*
 * A help screen for browsing the product list one level at a time: brand, then category, then
 * installer. onCreate sets titles on the inherited productInstallerView and attaches a listener.
 * Picking a brand or a category starts a new instance of this activity through createIntent,
 * carrying the choice and the current settings forward as extras. Picking an installer starts its
 * install intent for a result. Dismissing opens the invitation request screen.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * This activity allows user to navigate through the full list of products.
 */
@AndroidEntryPoint
internal class ProductHelpCenterActivity : Hilt_ProductHelpCenterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productInstallerView.titleResIdBrand = R.string.KUI__COM_HELP_BRANDS_SELECTION
        productInstallerView.titleResIdProduct = R.string.KUI__LEG_HELP_TEXT
        productInstallerView.listener = object : AddProductInstallerView.Listener {
            override fun onBrandSelected(brand: Brand) {
                // Only the brand is added. The customization, country filter, description flag and
                // end-install request code are passed unchanged, so the next screen keeps the same
                // settings.
                startActivity(createIntent(this@ProductHelpCenterActivity, brand = brand,
                                           productListCustomization = productListCustomization,
                                           forceCountry = countryFilter,
                                           showUnavailableHeader = descriptionProduct,
                                           requestCodeInstall = endInstallRequestCode))
            }

            override fun onCategorySelected(category: Category) {
                // productInstallerView.brand holds the brand chosen at the previous level, so the
                // new instance receives both the brand and the category.
                startActivity(
                    createIntent(this@ProductHelpCenterActivity, productInstallerView.brand, category, productListCustomization,
                                 countryFilter, descriptionProduct, endInstallRequestCode)
                )
            }

            override fun onInstallerSelected(productInstaller: ProductInstaller) {
                // An installer without its own installIntent falls back to an ACTION_VIEW intent
                // for the website URL held in string resources.
                val intent: Intent = productInstaller.installIntent ?: Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.website_url))
                )
                // Started for a result with endInstallRequestCode, which every instance forwards
                // through the EXTRA_END_INSTALL extra, so the request code stays the same along
                // the whole chain.
                startActivityForResult(intent, endInstallRequestCode)
            }

            override fun onDismissed() {
                startActivity(Intent(this@ProductHelpCenterActivity, RequestInvitationActivity::class.java))
            }
        }
        setTitle(R.string.KIT__COM_HELP)
    }

    companion object {
        /**
         * Used as the request code when a caller of createIntent supplies none.
         */
        private const val defaultRequestCode = 0

        /**
         * Creates an Intent for ProductHelpCenterActivity
         *
         * @param context Current context.
         * @param brand Brand of product
         * @param category Category of product
         * @return An intent to launch ProductHelpCenterActivity.
         */
        fun createIntent(
            context: Context,
            brand: Brand? = null,
            category: Category? = null,
            productListCustomization: ProductListCustomization? = null,
            forceCountry: Boolean = false,
            showUnavailableHeader: Boolean = false,
            requestCodeInstall: Int= defaultRequestCode
        ): Intent = Intent(context, ProductHelpCenterActivity::class.java)
            .putExtra("EXTRA_BRAND", brand)
            .putExtra("EXTRA_CATEGORY", category)
            .putExtra("EXTRA_PRODUCT_CUSTOMIZATION", productListCustomization)
            .putExtra("EXTRA_COUNTRY_FILTER", forceCountry)
            .putExtra("EXTRA_DESCRIPTION_PRODUCT", showUnavailableHeader)
            .putExtra("EXTRA_END_INSTALL", requestCodeInstall)
    }
}
