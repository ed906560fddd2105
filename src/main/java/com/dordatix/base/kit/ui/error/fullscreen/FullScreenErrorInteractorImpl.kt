/*
 * Forwards each error action picked in the full screen error view straight to
 * FormattedErrorManager.handleAction, and the interactor keeps no state of its own.
 */
package com.dordatix.base.kit.ui.error.fullscreen

import com.dordatix.base.kit.error.FormattedErrorManager
import com.dordatix.base.model.error.FormattedErrorAction

/**
 * Implementation of [FullScreenErrorContract.Interactor]
 */
class FullScreenErrorInteractorImpl(
    val formattedErrorManager: FormattedErrorManager
) : FullScreenErrorContract.Interactor {

    override fun performAction(action: FormattedErrorAction)
    {
        formattedErrorManager.handleAction(action)
    }

}
