/*
 * Vertical LinearLayout that inflates the bottom sheet header layout and shows an optional icon, a
 * title and an optional action button. The init block first finds the child views and then reads
 * the styled attributes. It assigns them through the public properties, whose setters update those
 * child views.
 */
package com.dordatix.android.netatui.ui.bottomsheet

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.dordatix.android.netatui.`R$styleable` as styleable
import com.dordatix.zallevex.R

class BottomSheetHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            // A null drawable hides the icon with GONE, so it takes no space in the layout. A
            // non-null one shows it again.
            if (value != null) {
                iconView.setImageDrawable(value)
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        }

    var actionIcon: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                actionButton.setImageDrawable(value)
                actionButton.visibility = View.VISIBLE
            } else {
                actionButton.visibility = View.GONE
            }
        }

    /**
     * The click handler calls the property when the click happens, not the lambda it captured. No
     * handler is registered until the first assignment.
     */
    var actionListener: () -> Unit = {}
        set(value) {
            field = value
            actionButton.setOnClickListener { actionListener() }
        }

    private val iconView: ImageView

    private val titleView: TextView

    private val actionButton: ImageButton

    private companion object {
        private const val DEFAULT_FLAG = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.nui_layout_bottom_sheet_header, this)
        orientation = VERTICAL
        iconView = findViewById(R.id.bottom_sheet_header_icon)
        titleView = findViewById(R.id.bottom_sheet_header_title)
        actionButton = findViewById(R.id.bottom_sheet_header_action_button)
        // The constructor's defStyleAttr is not passed here, so only the XML attributes and the
        // theme apply. Index 3 gives the title, 2 the icon, 0 the action icon and 1 the tint.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, styleable.nuiAttrsA, DEFAULT_FLAG, DEFAULT_FLAG)
        try {
            title = styledAttributes.getString(3)
            val iconResourceId = styledAttributes.getResourceId(2, DEFAULT_FLAG)
            // A resource id of 0 means the attribute is absent, which leaves the icon null and
            // hidden.
            icon = if (iconResourceId == DEFAULT_FLAG) null else AppCompatResources.getDrawable(context, iconResourceId)
            val actionIconResourceId = styledAttributes.getResourceId(0, DEFAULT_FLAG)
            actionIcon = if (actionIconResourceId == DEFAULT_FLAG) null else AppCompatResources.getDrawable(context, actionIconResourceId)
            val color = styledAttributes.getColor(1, DEFAULT_FLAG)
            // A color of 0, which is fully transparent, counts as unset, so no tint is applied for
            // it.
            if (color != DEFAULT_FLAG) {
                actionButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        } finally {
            styledAttributes.recycle()
        }
    }
}
