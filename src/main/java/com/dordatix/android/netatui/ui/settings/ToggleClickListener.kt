/*
 * Flips the check box whenever the row is clicked, which in turn runs the box's
 * CheckedChangeListener.
 */
package com.dordatix.android.netatui.ui.settings

import android.view.View

internal class ToggleClickListener(
    private val checkView: SettingsCheckView
) : View.OnClickListener {
    override fun onClick(v: View) {
        //change the checkbox state
        with (checkView.checkBox) {
            isChecked = !isChecked
        }
    }
}
