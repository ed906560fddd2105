package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConfigLayoutManager
/**
 * Creates a LinearLayoutManager whose children fill the width and wrap their height by default
 *
 * @param context Current context, will be used to access resources.
 * @param orientation Layout orientation. Should be [RecyclerView.HORIZONTAL] or [RecyclerView.VERTICAL].
 */
    (context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    // Applies to children added without their own params, so rows span the full width and wrap
    // their height.
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
