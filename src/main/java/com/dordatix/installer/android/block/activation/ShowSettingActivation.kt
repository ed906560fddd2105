/*
 * Interactor block that shows the settings screen for Bluetooth or location activation and
 * completes once that setting is on when the window has focus again. execute reads the activity
 * and the activity-listener list from the parameters, gives the view the activation type and a
 * settings callback, then adds a window-focus listener to the shared list.
 */
package com.dordatix.installer.android.block.activation

import android.app.Activity
import app.bridge.DispatchRunnable
import app.callbacks.MultiCallback
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.installer.android.listener.OnActivityListener
import com.dordatix.installer.android.parameters.InstallerParameters
import com.dordatix.installer.android.utils.BluetoothUtils
import com.dordatix.installer.android.utils.LocationUtils
import com.dordatix.installer.base.blocks.InteractorBlock

internal class ShowSettingActivation internal constructor(
    private val activationType: ActivationType,
) : InteractorBlock<ShowSettingActivationBlockView>() {

    private var activity: Activity? = null
    private var activityListeners: MutableList<OnActivityListener>? = null
    private lateinit var activityListener: OnActivityListener

    /**
     * Both parameters are declared as outputs of this block, while execute also reads them as
     * required inputs.
     */
    init {
        addOutput(InstallerParameters.activity)
        addOutput(InstallerParameters.onActivityListeners)
    }

    override val blockViewClass: Class<ShowSettingActivationBlockView> get() {
        return ShowSettingActivationBlockView::class.java
    }

    override fun execute() {
        super.execute()
        // getRequiredParameter is used, so execute relies on both values already being set.
        activity = getRequiredParameter(InstallerParameters.activity)
        activityListeners = getRequiredParameter(InstallerParameters.onActivityListeners)

        val view = blockView
        view.showActivation(activationType)
        view.setSettingsCallback(MultiCallback(this, 26))

        activityListener = object : OnActivityListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                // True only if the block is not canceled, the window has focus and the chosen
                // setting is on; a null activity or Bluetooth adapter counts as off. For example,
                // Location with location services on and focus regained gives true.
                val isEnabled =
                    !canceled && hasFocus && when (activationType) {
                        ActivationType.Bluetooth -> activity?.let {
                            BluetoothUtils.getBluetoothAdapter(it)?.isEnabled
                        } ?: false
                        ActivationType.Location -> activity?.let { LocationUtils.isLocationEnabled(it) } ?: false
                    }

                // Posts a runnable built from this block to the main dispatcher, then calls done()
                // right away without waiting for that runnable.
                if (isEnabled) {
                    Dispatch.main.post(
                        DispatchRunnable(
                            this@ShowSettingActivation,
                            15
                        )
                    )
                    this@ShowSettingActivation.done()
                }
            }
        }
        // Added on each run of execute, so running it again adds another listener to the shared
        // list.
        activityListeners?.add(activityListener)
    }
}
