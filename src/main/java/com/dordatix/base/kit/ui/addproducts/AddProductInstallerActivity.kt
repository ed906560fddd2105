package com.dordatix.base.kit.ui.addproducts

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.core.LogOutManager
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import javax.inject.Inject

/**
 * Screen holding the product catalogue (AddProductInstallerView). The extras written by the
 * help centre's createIntent narrow the list (brand, category, customization,
 * country filter, descriptions); subclasses set the view's listener and titles in onCreate.
 * An install started for result under endInstallRequestCode that ends with RESULT_OK closes this
 * level with the same result, so every nested level closes in turn.
 */
abstract class AddProductInstallerActivity : Hilt_AddProductInstallerActivity() {

    @Inject
    lateinit var logOutManager: LogOutManager

    lateinit var productInstallerView: AddProductInstallerView

    var productListCustomization: ProductListCustomization? = null
    var countryFilter: Boolean = false
    var descriptionProduct: Boolean = false
    var endInstallRequestCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        productListCustomization = extras?.get("EXTRA_PRODUCT_CUSTOMIZATION") as? ProductListCustomization
        countryFilter = intent.getBooleanExtra("EXTRA_COUNTRY_FILTER", false)
        descriptionProduct = intent.getBooleanExtra("EXTRA_DESCRIPTION_PRODUCT", false)
        endInstallRequestCode = intent.getIntExtra("EXTRA_END_INSTALL", zero)

        productInstallerView = AddProductInstallerView(this, null).apply {
            brand = extras?.get("EXTRA_BRAND") as? Brand
            category = extras?.get("EXTRA_CATEGORY") as? Category
            productListCustomization = this@AddProductInstallerActivity.productListCustomization
            countryFilter = this@AddProductInstallerActivity.countryFilter
            descriptionShouldBeDisplayed = descriptionProduct
        }
        setContentView(productInstallerView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == endInstallRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /** Request code used when the caller gives none. */
        const val zero = 0
    }
}
