package com.dordatix.installer.workflows.api.wac

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dordatix.base.model.module.ModuleType
import com.dordatix.installer.android.conductor.ConductorManager

/**
 * ConductorManager of the WAC flow. Besides the block screens, it ends the flow once a module is
 * installed: goBackTo hands the installed module type back to the screen that opened the
 * installer and closes it.
 */
class WacHardwareInstallerViewManager(
    val activity: AppCompatActivity,
    group: ViewGroup,
    toolbar: Toolbar,
    backArrowDrawable: Drawable?
) : ConductorManager(activity, group, toolbar, backArrowDrawable) {

    /**
     * Closes the installer with RESULT_OK and the installed type under the same extra the
     * installer is opened with, so the caller can show that module. Runs on the main thread.
     */
    fun goBackTo(moduleType: ModuleType) {
        runOnMainThread {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("com.dordatix.kit.EXTRA_MODULE_TYPE", moduleType.value)
            )
            activity.finish()
        }
    }
}
