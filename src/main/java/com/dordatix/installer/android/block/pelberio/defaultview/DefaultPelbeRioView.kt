/*
 * Plain install view that switches between a spinner and a progress bar. showStep shows the
 * spinner with the step title and hint. updateProgress hides the spinner and writes the value to
 * the progress bar. Both methods hide the error and success views and show the step container, so
 * each call fully sets which of the two indicators is visible.
 */
package com.dordatix.installer.android.block.pelberio.defaultview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.dordatix.zallevex.R
import com.dordatix.installer.android.block.pelberio.AbstractPelbeRioView
import com.dordatix.installer.block.pelberio.PelbeRioStep

internal class DefaultPelbeRioView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractPelbeRioView(
    context,
    attrs,
    defStyleAttr,
    R.layout.lia_block_product_install
) {

    private val spinner: ProgressBar
    private val progressBar: ProgressBar

    init {
        stepView = findViewById(R.id.product_install_step_view)
        spinner = findViewById(R.id.product_install_spinner)
        progressBar = findViewById(R.id.product_install_progress_bar)
    }

    override fun showStep(step: PelbeRioStep) {

        errorView.visibility = View.GONE
        successView.visibility = View.GONE
        stepView?.visibility = View.VISIBLE
        spinner.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the bar's layout space while it is hidden.
        progressBar.visibility = View.INVISIBLE

        val title = step.getTitle(context)
        val message = step.getHint(context)

        titleView.text = title
        messageView.text = message
    }

    override fun updateProgress(progress: Int) {

        errorView.visibility = View.GONE
        stepView?.visibility = View.VISIBLE
        successView.visibility = View.GONE
        spinner.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE

        // ProgressBar clamps the value into its 0..max range, so with a max of 100 a value of 150
        // shows a full bar.
        progressBar.progress = progress
    }
}
