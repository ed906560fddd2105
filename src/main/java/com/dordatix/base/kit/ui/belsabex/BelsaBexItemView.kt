/*
 * Inflates a list row with a title, a description and an icon, and gives it the theme's selectable
 * background for touch feedback. Each setter takes a resource id and resolves it directly, so
 * callers pass ids rather than strings or drawables.
 */
package com.dordatix.base.kit.ui.belsabex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.android.netatui.utils.AttrUtils
import com.dordatix.zallevex.R

class BelsaBexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val titleView: TextView
    private val descriptionView: TextView
    private val iconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_install_assistant_item_view, this)
        // Set after inflation, so it replaces any background applied from attrs.
        background = AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground)
        titleView = findViewById(R.id.install_assistant_item_view_title)
        descriptionView = findViewById(R.id.install_assistant_item_view_description)
        iconView = findViewById(R.id.install_assistant_item_view_icon)
    }

    /**
     * titleId must be a valid string resource, or setText throws Resources.NotFoundException.
     */
    fun setTitle(titleId: Int) {
        titleView.setText(titleId)
    }

    fun setDescription(descriptionId: Int) {
        descriptionView.setText(descriptionId)
    }

    fun setIcon(iconRes: Int) {
        iconView.setImageResource(iconRes)
    }
}
