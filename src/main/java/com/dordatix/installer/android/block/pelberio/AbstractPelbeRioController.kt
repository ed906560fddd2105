package com.dordatix.installer.android.block.pelberio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.installer.android.conductor.BlockController
import com.dordatix.installer.block.pelberio.PelbeRioBlockView
import com.dordatix.installer.block.pelberio.PelbeRioListener
import com.dordatix.installer.block.pelberio.PelbeRioStep
import com.dordatix.installer.block.pelberio.error.PelbeRioError
import com.dordatix.logger.Logger
import com.dordatix.zallevex.R

/**
 * Base controller of the install progress screen. The blocks' calls only record what to show; the
 * view is updated on the main thread, and once more when it is created, so a call made before the
 * view exists is not lost.
 */
internal abstract class AbstractPelbeRioController : BlockController(), PelbeRioBlockView {

    /**
     * What the view shows, in the order DispatchRunnable reads the ordinals.
     */
    enum class State {
        STEP,
        DOWNLOAD_PROGRESS,
        RESET_PROGRESS,
        ERROR,
        FINISHED
    }

    var state: State = State.STEP
    var step: PelbeRioStep? = null
    @JvmField
    var progress: Int = 0
    var error: PelbeRioError? = null
    var pelbeRioListener: PelbeRioListener? = null

    /**
     * Null until createView; a field, because Controller.getView() is final.
     */
    @JvmField
    var view: AbstractPelbeRioView? = null

    abstract fun createPelbeRioView(context: Context): AbstractPelbeRioView

    /**
     * Only the animated controller shows a product image.
     */
    open fun setProductImageResId(@DrawableRes productImageResId: Int?) {
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val pelbeRioView = createPelbeRioView(container.context)
        pelbeRioView.listener = DismissListener(this)
        view = pelbeRioView
        updateView()
        return pelbeRioView
    }

    override fun showStep(step: PelbeRioStep) {
        this.step = step
        state = State.STEP
        updateView()
    }

    /**
     * Firmware download progress, 0 to 100.
     */
    override fun setProgress(duration: Int) {
        progress = duration
        state = State.DOWNLOAD_PROGRESS
        updateView()
    }

    /**
     * The blocks hand the product image here (NetcomBlock passes NetcomParameters.productImage).
     */
    override fun setCount(duration: Int?) {
        setProductImageResId(duration)
    }

    override fun showError(error: PelbeRioError) {
        this.error = error
        state = State.ERROR
        updateView()
    }

    override fun showFinished() {
        state = State.FINISHED
        updateView()
    }

    override fun registerInstallListener(listener: PelbeRioListener) {
        pelbeRioListener = listener
    }

    /**
     * Back goes to the block's retry path while an error is shown; otherwise it is ignored, an
     * install step cannot be left halfway.
     */
    override val isVisible: Boolean
        get() {
            if (state == State.ERROR) {
                pelbeRioListener?.onRetryRequested()
            }
            return true
        }

    override fun getTitle(): String? {
        val activity = activity
        return if (activity == null) {
            Logger.warn("Activity is null.")
            null
        } else {
            activity.getString(R.string.LIR__INSTALLER_SETUP_TITLE)
        }
    }

    private fun updateView() {
        Dispatch.main.post { showState() }
    }

    /**
     * Shows the recorded state on the view; nothing happens before the view exists.
     */
    private fun showState() {
        val installView = view ?: return
        when (state) {
            State.STEP -> step?.let { installView.showStep(it) }
            State.DOWNLOAD_PROGRESS -> {
                installView.updateProgress(progress)
                installView.titleView.setText(R.string.LIA__FIRM_DOWNLOADING)
                installView.messageView.setText(R.string.LIA__INSTALL_FIRMWARE_MESSAGE)
            }
            State.RESET_PROGRESS -> {
                installView.updateProgress(progress)
                installView.titleView.setText(R.string.LIA__INSTALL_STEP_RESET)
                installView.messageView.setText(R.string.LIA__INSTALL_WAITING_MESSAGE)
            }
            State.ERROR -> {
                val currentError = error ?: return
                installView.stepView?.visibility = View.GONE
                installView.successView.visibility = View.GONE
                installView.errorView.visibility = View.VISIBLE
                val description = step?.getErrorDescription(installView.context, currentError) ?: ""
                val message = if (currentError.message.isNotEmpty()) "\n\n[" + currentError.message + "]" else ""
                val stepName = step?.stepName ?: ""
                val stepLabel = if (stepName.isNotEmpty()) "[$stepName]" else ""
                installView.errorMessageView.text = description + message + stepLabel
            }
            State.FINISHED -> {
                installView.stepView?.visibility = View.GONE
                installView.errorView.visibility = View.GONE
                installView.successView.visibility = View.VISIBLE
            }
        }
    }
}
