/*
 * Default view controller for the settings activation screen. createView builds a
 * DefaultShowSettingActivationView and gives it a MultiCallback on this controller. Both
 * createView and showActivation post the same kind of DispatchRunnable on this controller to the
 * main dispatcher, and showActivation stores the activation type before posting. The block hands
 * over its MultiCallback through setSettingsCallback.
 */
package com.dordatix.installer.android.block.activation.defaultview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bridge.DispatchRunnable
import app.callbacks.MultiCallback
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.zallevex.R
import com.dordatix.installer.android.block.activation.ActivationType
import com.dordatix.installer.android.block.activation.ShowSettingActivation
import com.dordatix.installer.android.block.activation.ShowSettingActivationBlockView
import com.dordatix.installer.android.conductor.BlockController
import com.dordatix.logger.Logger

class DefaultShowSettingActivationController : BlockController(), ShowSettingActivationBlockView {

    private var view: DefaultShowSettingActivationView? = null
    private var activationType: ActivationType? = null
    private var callback: MultiCallback? = null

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

    /**
     * Posted here as well, so the runnable runs again once the view exists even if showActivation
     * was called earlier.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = DefaultShowSettingActivationView(container.context)
        this.view = view
        view.setListener(MultiCallback(this, 27))
        Dispatch.main.post(
            DispatchRunnable(
                this,
                16
            )
        )
        return view
    }

    override val isVisible: Boolean
        get() = callback?.let {
            (it.target as ShowSettingActivation).navigateBack()
            true
        } ?: false

    override fun showActivation(activationType: ActivationType) {
        // Set before posting, so the field already holds the type when the posted runnable runs.
        this.activationType = activationType
        Dispatch.main.post(
            DispatchRunnable(
                this,
                16
            )
        )
    }

    override fun setSettingsCallback(listener: MultiCallback) {
        callback = listener
    }

}
