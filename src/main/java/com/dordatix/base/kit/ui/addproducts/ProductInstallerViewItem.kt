/*
 * A fixed-height, tappable row that shows a category or stands for a product installer. Setting
 * category clears any installer and fills the picture and title from resources whose names are
 * built from the category id. A tap goes to onCategorySelected when a category is set, otherwise
 * to onProductInstallerSelected when an installer is set, and otherwise does nothing. The image
 * and text views are public, so callers can fill them for an installer.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.kit.install.ProductInstaller
import com.dordatix.base.kit.ui.utils.setImageFromResId
import com.dordatix.zallevex.R

class ProductInstallerViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val productInstallerImageview: ImageView
    val productInstallerTextview: TextView
    val productInstallerSubTextview: TextView
    /**
     * Pixel height from a dimension resource, applied in onMeasure.
     */
    private val height: Int

    var listener: Listener? = null

    /**
     * Storing a brand triggers a rebind of the current category; bindCategory itself reads only
     * category.
     */
    var categoryBrand: Brand? = null
        set(value) {
            field = value
            bindCategory()
        }
    var category: Category? = null
        set(value) {
            field = value
            // A null category returns early, so the installer and the shown picture and text stay
            // as they were.
            if (value == null) return

            // Clearing the installer means this row no longer refers to an earlier installer once
            // it shows a category.
            productInstaller = null
            bindCategory()
        }
    /**
     * Setting this changes nothing on screen; it only decides what a tap reports when no category
     * is set.
     */
    var productInstaller: ProductInstaller? = null

    interface Listener {
        fun onProductInstallerSelected(productInstaller: ProductInstaller)

        fun onCategorySelected(category: Category)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_product_installer_item, this)
        productInstallerImageview = findViewById(R.id.product_installer_imageview)
        productInstallerTextview = findViewById(R.id.product_installer_textview)
        productInstallerSubTextview = findViewById(R.id.product_installer_sub_textview)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        height = resources.getDimensionPixelSize(R.dimen.kui_add_product_product_installer_height)

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)

        // When a category is set and the listener is non-null, onCategorySelected returns Unit,
        // which is non-null, so the elvis branch is skipped. With no category, a null installer
        // ends the click handler early through the labelled return.
        setOnClickListener {
            (category)
                ?.let { listener?.onCategorySelected(it) }
                ?: listener?.onProductInstallerSelected(productInstaller ?: return@setOnClickListener)
        }
    }

    private fun bindCategory() {
        // Resource names are built from the id, so a category with id 3 uses drawable
        // picto_category_3 and string name_category_3. getIdentifier returns 0 for an unknown
        // name, and getString(0) throws Resources.NotFoundException, so every category id needs a
        // matching string resource.
        category?.let { category ->
            productInstallerImageview.setImageFromResId(
                context.resources.getIdentifier(
                    "picto_category_${category.id}",
                    "drawable",
                    context.packageName
                )
            )
            // The sub text view is not touched here, so it keeps whatever a caller last put in it.
            productInstallerTextview.visibility = VISIBLE
            productInstallerTextview.text = productInstallerTextview.context.getString(
                productInstallerTextview.context.resources.getIdentifier(
                    "name_category_${category.id}",
                    "string",
                    productInstallerTextview.context.packageName
                )
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height constraint is replaced with an EXACTLY spec of the stored height;
        // width is measured as given.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
