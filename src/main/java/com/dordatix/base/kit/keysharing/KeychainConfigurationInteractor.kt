/*
 * Holds the dependencies shared by the key-sharing flow and the attached view, which the activity
 * sets and clears and the listeners read. checkCredentials starts the chain of listeners with the
 * stored user's e-mail. showMessage resolves a string resource on the main thread.
 */
package com.dordatix.base.kit.keysharing

import android.content.Context

import com.dordatix.base.accountapi.impl.AccountApiImpl
import com.dordatix.base.model.user.User
import com.dordatix.base.peltavan.notifier.UserNotifier
import com.dordatix.basekeystore.configurer.KeyStoreConfigurerFactory
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.keystore.KeyStoreManager

class KeychainConfigurationInteractor(
    val keyStoreManager: KeyStoreManager,
    val keyStoreConfigurerFactory: KeyStoreConfigurerFactory,
    val accountApi: AccountApiImpl,
    val userNotifier: UserNotifier,
    val context: Context
) : KeychainConfigurationContract.Interactor {
    var view: KeychainConfigurationContract.View? = null

    fun checkCredentials(password: String) {
        val email = (userNotifier.model as User?)?.email ?: return
        accountApi.checkCredentials(email, password, CheckCredentialsListener(this, password, email))
    }

    fun showMessage(messageResId: Int) {
        Dispatch.main.post {
            // The view is read when the posted block runs, so a view detached before then gets
            // nothing.
            view?.showError(context.getString(messageResId))
        }
    }
}
