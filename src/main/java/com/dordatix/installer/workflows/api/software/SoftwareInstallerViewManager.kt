package com.dordatix.installer.workflows.api.software

import android.graphics.drawable.Drawable
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dordatix.installer.android.conductor.ConductorManager

/**
 * Manages the conductor.
 */
internal class SoftwareInstallerViewManager(activity: AppCompatActivity, container: ViewGroup, toolbar: Toolbar, upIcon: Drawable?) : ConductorManager(activity, container, toolbar, upIcon)
