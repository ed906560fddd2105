/*
 * Lets the rename interactor reach the rename activity and switch its confirm button between the
 * loading and idle states.
 */
package com.dordatix.base.kit.ui.management.module.rename

import com.dordatix.android.netatui.ui.button.LoadingButton

class RenameModuleListener(@JvmField val activity: RenameModuleActivity) {
  fun setLoading(isInProgress: Boolean) {
    activity.confirmButton.setState(if (isInProgress) LoadingButton.State.LOADING else LoadingButton.State.IDLE)
  }
}
