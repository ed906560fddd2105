/*
 * Base FrameLayout for the install-progress screen, which subclasses specialise through a layout
 * resource. It inflates that layout into itself, turns on layout transitions, and looks up the
 * shared error, success, title, message and error-message views by id. Both buttons get a
 * PelbeRioClickListener bound to this view, with 0 and 1 as the second argument. Subclass init
 * blocks run after this one, so they can look up their own ids and assign stepView.
 */
package com.dordatix.installer.android.block.pelberio

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.pelberio.PelbeRioClickListener
import com.dordatix.zallevex.R
import com.dordatix.installer.block.pelberio.PelbeRioStep

internal abstract class AbstractPelbeRioView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    @LayoutRes
    layoutRes: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {

        fun onAction()
    }


    val errorView: View
    val successView: View
    val titleView: TextView
    val messageView: TextView
    val errorMessageView: TextView
    // Must be assigned before it is read; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var listener: Listener

    var stepView: View? = null

    init {
        // Inflation has to come first, because the findViewById lookups below only find ids once
        // the layout is attached to this view.
        LayoutInflater.from(context)
            .inflate(layoutRes, this)

        layoutTransition = LayoutTransition()

        errorView = findViewById(R.id.product_install_error_view)
        successView = findViewById(R.id.product_install_success_view)
        titleView = findViewById(R.id.product_install_title)
        messageView = findViewById(R.id.product_install_message)
        errorMessageView = findViewById(R.id.product_install_error_message)

        findViewById<View>(R.id.product_install_button)
            .setOnClickListener(PelbeRioClickListener(this, 0))
        findViewById<View>(R.id.product_install_success_button)
            .setOnClickListener(PelbeRioClickListener(this, 1))
    }

    abstract fun showStep(step: PelbeRioStep)

    abstract fun updateProgress(progress: Int)
}
