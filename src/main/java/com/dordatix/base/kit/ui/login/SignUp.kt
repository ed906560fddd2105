package com.dordatix.base.kit.ui.login

import android.content.Context
import android.content.Intent
import com.dordatix.sign.email.SignUpActivity

/**
 * Opens the account creation flow (e-mail first), started for a result by the login chooser.
 */
object SignUp {
    const val REQUEST_SIGN_UP = 1

    @JvmStatic
    fun getSignUpIntent(context: Context): Intent = Intent(context, SignUpActivity::class.java)
}
