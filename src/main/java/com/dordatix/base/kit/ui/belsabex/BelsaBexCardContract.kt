package com.dordatix.base.kit.ui.belsabex

/**
 * Contract of the install assistant card
 */
interface BelsaBexCardContract
{
    /**
     * Interactor to handle user interactions with the assistant card.
     */
    interface Interactor
    {
        /**
         * Attach a view to the interactor to start managing it.
         *
         * @param view View to attach to the interactor.
         */
        fun attachView(view: BelsaBexCardView)

        /**
         * Update the card with the assistant progress.
         *
         * @param homeID Home ID used for the card.
         */
        fun updateCard(homeID: String)

        /**
         * Dismiss the congrats message for a given home, so it will never be shown again.
         *
         * @param homeId Home ID for which we close the congrats.
         */
        fun dismissCongrats(homeId : String)

        /**
         * Opens the install assistant from the card's action button.
         *
         * @param homeId Home ID used for the card.
         * @param activity Activity hosting the card, null when the card's context is not one.
         */
        fun onActionClicked(homeId: String, activity: android.app.Activity?)

        /**
         * Closes the finished (congrats) card for good.
         *
         * @param activity Activity hosting the card, null when the card's context is not one.
         */
        fun onCloseClicked(activity: android.app.Activity?)
    }
}
