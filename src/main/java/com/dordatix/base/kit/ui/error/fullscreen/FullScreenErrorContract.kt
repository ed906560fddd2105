package com.dordatix.base.kit.ui.error.fullscreen

import com.dordatix.base.model.error.FormattedErrorAction

/**
 * Contract of the full screen error view
 */
interface FullScreenErrorContract
{

    /**
     * Interactor to handle user interactions with the error view
     */
    interface Interactor {

        /**
         * Perform an action on FullScreenErrorsView with the passed FormattedErrorAction
         */
        fun performAction(action: FormattedErrorAction)

    }

}
