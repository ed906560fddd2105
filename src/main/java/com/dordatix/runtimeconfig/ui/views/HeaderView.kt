/*
 * Section header row that shows a bound string in a title text view.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dordatix.zallevex.R

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<String> {

    private var titleView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.cfg_section_header,
            this
        )
        titleView = findViewById(R.id.cfg_title)
    }

    override fun bindItem(item: String?) {
        titleView?.text = item
    }

    /**
     * Clearing the text keeps a recycled header from showing the previous section's title before
     * it is bound again.
     */
    override fun unbindItem() {
        titleView?.text = ""
    }
}
