/*
 * Reacts to a settings check box changing state by setting its visibility and dimming. When the
 * view belongs to a group and notifyGroup is set, it makes the group act like radio buttons,
 * checking only the payload view among the enabled children. notifyGroup is set back to true at
 * the end, so a suppression set by setChecked or by the group loop covers only one change.
 */
package com.dordatix.android.netatui.ui.settings

import android.widget.CompoundButton
import androidx.core.view.children

internal class CheckedChangeListener(
    private val checkView: SettingsCheckView
) :  CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        //hide the check box when unchecked unless it should stay visible, dim it when disabled
        with (checkView) {
            checkBox.alpha = if (showIfUnchecked || isChecked) 1f else 0f
            if (isChecked) {
                // For a checked box this replaces the value set above: fully opaque when enabled,
                // 0.3 when disabled.
                checkBox.alpha = if (checkBox.isEnabled) 1f else 0.3f
            }

            groupListener?.let { groupListener ->
                if (notifyGroup) {
                    (groupListener as CheckGroupListener).let { multiListener ->
                        (multiListener.targetLayout as SettingsCheckGroupLayout).apply {
                            children.filter { (it as SettingsCheckView).isEnabled }.forEach { child ->
                                val shouldCheck = child == multiListener.payload
                                with (child as SettingsCheckView) {
                                    if (shouldCheck != checkBox.isChecked) {
                                        // Children that change but are not the payload get
                                        // notifyGroup false, so their own listener call does not
                                        // run the group loop again.
                                        notifyGroup = child == multiListener.payload
                                    }
                                    checkBox.isChecked = shouldCheck
                                    if (child != multiListener.payload) {
                                        checkBox.jumpDrawablesToCurrentState()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            notifyGroup = true
        }
    }
}
