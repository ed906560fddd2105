/*
 * A centred, tappable text line naming a region. Init applies padding, a themed text appearance, a
 * press background and the accent colour, then shows Europe. setRegion formats a resource sentence
 * around the region name and colours the name. Taps call onRegionClicked on the listener.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dordatix.android.netatui.utils.AttrUtils
import com.dordatix.base.kit.install.Region
import com.dordatix.zallevex.R

class RegionSelectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var listener: Listener? = null
    private val accentColor: Int

    init {
        val padding = context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
        setPadding(padding, padding, padding, padding)
        setTextAppearance(
            context,
            AttrUtils.getThemeResourceId(this.context, R.attr.nuiTextAppearanceH5, R.style.Nui_TextAppearance_H5)
        )

        background = AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground)

        // Read only once, here, so later setRegion calls keep this colour even if the theme
        // changes. setRegion below depends on it, so it must be set before that call.
        accentColor = AttrUtils.getThemeColor(context, R.attr.colorAccent, R.color.nui_orange)
        gravity = Gravity.CENTER
        setOnClickListener { listener?.onRegionClicked() }
        // Shows Europe from the start, so the text is filled before any caller picks a region.
        setRegion(Region.EUROPE)
    }

    interface Listener {
        fun onRegionClicked()
    }

    fun setRegion(region: Region) {
        val regionName = Region.getName(context, region)
        val fullText = context.getString(R.string.KUI__SETTINGS_ADD_NEW_IN_AREA_COMMON, regionName)

        val spannableString = SpannableString(fullText)

        // The span covers the first occurrence of the name in the formatted sentence. For example,
        // a name of length 6 found at index 11 is coloured over indices 11 to 17, with the end
        // index exclusive.
        spannableString.setSpan(
            ForegroundColorSpan(accentColor), fullText.indexOf(regionName), fullText.indexOf(regionName) + regionName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannableString
    }
}
