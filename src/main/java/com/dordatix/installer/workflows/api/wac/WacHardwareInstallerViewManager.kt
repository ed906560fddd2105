package com.dordatix.installer.workflows.api.wac

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dordatix.installer.android.conductor.ConductorManager

/**
 * Adds nothing to ConductorManager. It gives the WAC flow its own type for the interactor's
 * blockViewManager field.
 */
class WacHardwareInstallerViewManager(
    activity: AppCompatActivity,
    group: ViewGroup,
    toolbar: Toolbar,
    backArrowDrawable: Drawable?
) : ConductorManager(activity, group, toolbar, backArrowDrawable)
