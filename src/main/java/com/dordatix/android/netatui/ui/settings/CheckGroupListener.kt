package com.dordatix.android.netatui.ui.settings

/**
 * Group listener given to each SettingsCheckView of a SettingsCheckGroupLayout: the layout
 * (targetLayout) and the child it belongs to (payload), so checking one child unchecks the others.
 */
internal class CheckGroupListener(
    val targetLayout: SettingsCheckGroupLayout,
    val payload: SettingsCheckView,
) : SettingsCheckView.GroupListener
