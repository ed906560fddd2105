/*
 * Inflates the cursor item layout into this ConstraintLayout and keeps its title, value and icon
 * views, which callers fill through the setters; a null title or bitmap hides that view with GONE.
 */
package com.dordatix.graph.actionbar

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.zallevex.R

/**
 * A view displaying a title and text for the graph ActionBar
 */
internal class GraphCursorItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val titleView: TextView
    @JvmField
    val valueView: TextView
    @JvmField
    val iconView: ImageView

    /**
     * The layout must be inflated into this view before the lookups, or findViewById would find
     * none of the children.
     */
    init {
        inflate(context, R.layout.grp_action_bar_cursor_item, this)
        titleView = findViewById<TextView>(R.id.graph_value_title)
        valueView = findViewById<TextView>(R.id.graph_value_text)
        iconView = findViewById<ImageView>(R.id.graph_value_image)
    }

    fun setTextColor(color: Int) {
        valueView.setTextColor(color)
        titleView.setTextColor(color)
    }

    /**
     * Counts only the value text, not the title.
     */
    fun getTextLength(): Int {
        return valueView.text.length
    }

    fun setValue(value: String) {
        valueView.text = value
    }

    /**
     * Only null hides the title; an empty string still leaves it visible.
     */
    fun setTitle(title: String?) {
        if (title != null) {
            titleView.text = title
            titleView.visibility = VISIBLE
        } else {
            titleView.visibility = GONE
        }
    }

    /**
     * A null bitmap only hides the view, so the previous image stays set in the ImageView.
     */
    fun setIcon(bitmap: Bitmap?) {
        if (bitmap != null) {
            iconView.visibility = VISIBLE
            iconView.setImageBitmap(bitmap)
        } else {
            iconView.visibility = GONE
        }
    }

}
