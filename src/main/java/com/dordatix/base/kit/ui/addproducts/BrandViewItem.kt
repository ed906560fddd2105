/*
 * A fixed-height, horizontal, tappable row that shows one brand and reports taps. The init block
 * inflates the row layout into the view, looks up its image and label children, and sets a press
 * background. Assigning brand then fills those children. A tap hands the current brand to the
 * listener. onMeasure overrides whatever height the parent offers.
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
import com.dordatix.base.kit.ui.utils.setImageFromResId
import com.dordatix.zallevex.R

class BrandViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val brandImageview: ImageView
    private val brandName: TextView
    var listener: Listener? = null
    /**
     * Pixel height read once from a dimension resource; onMeasure uses it for every measure pass.
     */
    private val brandHeight: Int

    /**
     * Assigning null stores null but leaves the previous picture and label on screen. ZIGBEE3
     * shows its name as visible text beside the picture. Every other brand hides the label and
     * puts the name in the image's content description, so screen readers can still announce it.
     */
    var brand: Brand? = null
        set(value) {
            field = value
            if (value == null) return
            if (value == Brand.ZIGBEE3) {
                brandName.setText(value.getNameResId(context))
                brandName.visibility = VISIBLE
                brandImageview.setImageFromResId(value.getPictoResId(context))
                brandImageview.visibility = VISIBLE
            } else {
                brandImageview.setImageFromResId(value.getPictoResId(context))
                brandImageview.contentDescription = context.getString(value.getNameResId(context))
                brandName.visibility = GONE
                brandImageview.visibility = VISIBLE
            }
        }

    interface Listener {
        /**
         * Called when a brand has been selected.
         *
         * @param brand The selected brand.
         */
        fun onBrandSelected(brand: Brand)
    }

    /**
     * Creates a BrandViewItem.
     *
     * @param context context of the instance
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    init {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below must run after it.
        LayoutInflater.from(context).inflate(R.layout.kui_view_brand_item, this)
        brandImageview = findViewById(R.id.brand_imageview)
        brandName = findViewById(R.id.brand_name)
        orientation = HORIZONTAL
        gravity = Gravity.NO_GRAVITY
        brandHeight = resources.getDimensionPixelSize(R.dimen.kui_add_product_brand_height)

        val outValue = TypedValue()
        // Resolves the theme's selectableItemBackground to a drawable id, so the row gives the
        // standard press feedback of the current theme.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)

        // The safe call skips the argument when listener is null, so brand!! is only evaluated
        // when a listener exists; with a listener attached, brand must be set before the row can
        // be tapped.
        setOnClickListener { listener?.onBrandSelected(brand!!) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height spec is replaced, with an EXACTLY spec of brandHeight, so the parent's
        // height limit is ignored while width measuring is unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(brandHeight, MeasureSpec.EXACTLY))
    }
}
