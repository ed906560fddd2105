package com.dordatix.base.kit.ui.login

import android.content.Context
import android.content.Intent
import com.dordatix.sign.signin.SignInActivity

/**
 * Opens the e-mail/password sign-in screen, started for a result by the login chooser.
 */
object SignIn {
    const val REQUEST_SIGN_IN = 0

    @JvmStatic
    fun getSignInIntent(context: Context): Intent = Intent(context, SignInActivity::class.java)
}
