/*
 * Inflates a divider row holding an ignore button, and routes any click listener set on the row to
 * that button.
 */
package com.dordatix.base.kit.ui.belsabex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.dordatix.zallevex.R

class BelsaBexDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val ignoreButton: MaterialButton

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_install_assistant_divider_view, this)
        ignoreButton = findViewById(R.id.install_assistant_divider_ignore)
    }

    /**
     * The row itself never gets the listener, so only taps on ignoreButton fire it. Passing null
     * clears the button's listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        ignoreButton.setOnClickListener(listener)
    }
}
