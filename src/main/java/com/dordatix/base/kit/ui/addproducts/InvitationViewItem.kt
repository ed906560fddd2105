/*
 * A static, tappable row: init inflates the invitation layout into the view, lays its children out
 * horizontally and centred vertically, and applies the theme's selectable background.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dordatix.android.netatui.utils.AttrUtils
import com.dordatix.zallevex.R

class InvitationViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_item_invitation, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground)
        // The double default padding is applied equally on all four sides.
        val padding = context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding_double)
        setPadding(padding, padding, padding, padding)
    }
}
