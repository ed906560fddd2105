/*
 * Defines the interactor marker type and the view contract: three display calls, plus the listener
 * through which the view reports user actions.
 */
package com.dordatix.base.kit.keysharing

interface KeychainConfigurationContract {

    interface Interactor

    interface View {
        fun showConfigured()
        fun showLoading()
        fun showError(message: String)
        interface Listener {
            fun onConfigured()
            fun onForgotPassword()
            fun onFailure(password: String)
        }
    }
}
