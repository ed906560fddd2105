/*
 * Custom vertical layout that inflates a recycler of add-product entries. When attached to a
 * window, it hands its configuration to the injected interactor, which fills the adapter back
 * through updateAdapterFeed. All properties must be set before attachment, since they are read
 * only in onAttachedToWindow. Detaching releases the view from the interactor.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatix.base.kit.ProductListCustomization
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.install.Region
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddProductInstallerView @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet?,
            defStyle: Int = 0) : Hilt_AddProductInstallerView(context, attrs, defStyle) {

    interface Listener {
        fun onDismissed()
        fun onCategorySelected(category: Category)
        fun onBrandSelected(brand: Brand)
        fun onInstallerSelected(installer: ProductInstaller)
    }

    private lateinit var productInstallerRecyclerview : RecyclerView

    @Inject
    lateinit var addProductProductInstallerInteractor: AddProductProductInstallerInteractor

    // optional listener
    var listener : Listener? = null
    // list of installers
    lateinit var productInstallerAdapter: AddProductInstallerAdapter
    // Whether the installers of all kits are listed
    var newHome : Boolean = false
    // Adds an invitation entry at the top of the brand list.
    var showInvitation : Boolean = false
    // Together with category, this chooses the level shown: the brand list, the categories of a
    // brand, or installers.
    var brand: Brand? = null
    var category: Category? = null
    // Applied after region detection, so it overrides the detected region. It is filled from the
    // interactor's region when still null.
    var region: Region? = null
    var productListCustomization: ProductListCustomization? = null
    // Also enables region detection and the region selection entry.
    var countryFilter : Boolean = false
    // Read only when the adapter is created on attach.
    var descriptionShouldBeDisplayed : Boolean = false
    var titleResIdBrand = 0
    var titleResIdProduct = 0

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.kui_view_add_product_product_installer, this)
        productInstallerRecyclerview = findViewById(R.id.product_installer_recyclerview)
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new adapter is created on every attach, so the feed is rebuilt each time.
        productInstallerAdapter = AddProductInstallerAdapter().apply {
            showDescriptions = descriptionShouldBeDisplayed
            // The adapter forwards clicks to this view's listener and reads its interactor.
            installerView = this@AddProductInstallerView
        }

        productInstallerRecyclerview.run {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = productInstallerAdapter
            // Avoids stacking dividers when the view is attached again.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
        addProductProductInstallerInteractor.attachView(this@AddProductInstallerView)

        // Detection runs before setRegion so that an explicit region wins.
        addProductProductInstallerInteractor.detectRegion(countryFilter)
        productListCustomization?.run {
            addProductProductInstallerInteractor.setProductListCustomization(this)
        }
        region?.run {
            addProductProductInstallerInteractor.setRegion(this)
        }
        // Runs last, so the customization and region set above are used for sorting and filtering.
        addProductProductInstallerInteractor.showInstallers(showInvitation, newHome, brand, category, countryFilter, titleResIdBrand, titleResIdProduct)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        addProductProductInstallerInteractor.detachView(this@AddProductInstallerView)
    }
}
