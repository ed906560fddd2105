/*
 * Default view controller for the activation explanation screen, built on an
 * InstallerInstructionView. The block stores its callback through setCallback and requests an
 * activation type through showActivation, which is posted to the main looper; both the next button
 * and the link on the view forward to the callback's onNext.
 */
package com.dordatix.installer.android.block.activation.defaultview

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bridge.SwitchRunnable
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.zallevex.R
import com.dordatix.installer.android.block.activation.ActivationType
import com.dordatix.installer.android.block.activation.ExplainActivationBlockView
import com.dordatix.installer.android.conductor.BlockController
import com.dordatix.logger.Logger

class DefaultExplainActivationController : BlockController(), ExplainActivationBlockView {

    private var instructionView: InstallerInstructionView? = null
    private var callback: ExplainActivationBlockView.Callback? = null

    /**
     * Tied to the main looper, so work posted through it runs on the main thread whatever thread
     * showActivation is called from.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Returns null with a warning when the controller has no activity yet.
     */
    override fun getTitle(): String? {
        return activity?.let {
            it.getString(R.string.LIA__INSTALLER_SETUP_TITLE)
        } ?: run {
            Logger.warn("Activity is null.")
            null
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val v = InstallerInstructionView(container.context, null)
        instructionView = v
        v.setListener(object : InstallerInstructionView.Listener {
            // The next button and the link both go forward. Taps are ignored until setCallback
            // has run.
            override fun onNextClick() {
                callback?.onNext()
            }

            override fun onLinkClick() {
                callback?.onNext()
            }
        })

        return v
    }

    override val isVisible: Boolean
        get() = callback?.let {
            it.onBack()
            true
        } ?: false

    /**
     * Posted rather than run at once, so the work happens on the main thread after the current
     * task there.
     */
    override fun showActivation(activationType: ActivationType) {
        handler?.post(SwitchRunnable(9,
            activationType, this
        ))
    }

    override fun setCallback(callback: ExplainActivationBlockView.Callback) {
        this.callback = callback
    }

}
