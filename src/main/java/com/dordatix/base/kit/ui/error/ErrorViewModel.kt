/*
 * A Hilt-injected view model that hands each action clicked in the dialog directly to the injected
 * FormattedErrorManager, so the fragment never holds that manager itself.
 */
package com.dordatix.base.kit.ui.error

import androidx.lifecycle.ViewModel
import com.dordatix.base.kit.error.FormattedErrorManager
import com.dordatix.base.model.error.FormattedErrorAction
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ErrorViewModel @Inject constructor(
    private val formattedErrorManager: FormattedErrorManager,
) : ViewModel() {

    /**
     * Runs the behaviour registered for the action's class.
     */
    fun handleAction(action: FormattedErrorAction) {
        formattedErrorManager.handleAction(action)
    }
}
