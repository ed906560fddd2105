/*
 * Builds the instruction block's view as an InstallerInstructionView and reports the block as not
 * visible. The title comes from the setup-title string resource. The listener is attached inside
 * createView, so each new view gets its own listener instance.
 */
package com.dordatix.installer.android.block.instruction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView
import com.dordatix.zallevex.R
import com.dordatix.installer.android.conductor.BlockController

class DefaultInstructionController : BlockController(), InstructionContract.View {

    override val isVisible = false

    /**
     * Returns null while no activity is attached, because of the safe call on activity.
     */
    override fun getTitle(): String? =
        activity?.getString(R.string.KIT__INSTALLER_SETUP_TITLE)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = InstallerInstructionView(container.context, null)
        view.setListener(object : InstallerInstructionView.Listener {
            override fun onNextClick() {
            }

            override fun onLinkClick() {
            }
        })
        return view
    }
}
