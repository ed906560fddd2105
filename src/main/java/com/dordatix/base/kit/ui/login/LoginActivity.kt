/*
 * Hosts the Compose login screen and tells its caller how the user left it. onCreate reads a title
 * string id, an icon drawable id and a discovery flag from the launching intent. It then renders
 * loginScreen with three click handlers bound to this activity. Sign-in and sign-up each open
 * another activity for a result, and onActivityResult closes this one when either returns OK. Each
 * finish sets RESULT_OK with an IS_DISCOVERY boolean: true for the discovery button, false after
 * sign-in or sign-up.
 */
package com.dordatix.base.kit.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.dordatix.android.compose.theme.NuiThemeDelegate

class LoginActivity : Hilt_LoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()

        val title = intent.getIntExtra("arg_title", -1)
        val icon = intent.getIntExtra("arg_icon", -1)

        // getIntExtra returns the -1 default when an extra is absent, so a caller that omits
        // either id fails here before any UI is set.
        if (title == -1 || icon == -1) {
            throw IllegalArgumentException("Missing required argument, use start activity pattern.")
        }

        // An absent flag reads as false, which hides the discovery button.
        val discoveryEnabled =
            intent.getBooleanExtra("arg_discovery_access_enabled", false)

        setContent {
            NuiThemeDelegate.ThemeWithDefaults {
                loginScreen(
                    title = title,
                    icon = icon,
                    discoveryEnabled = discoveryEnabled,
                    signUpClicked = ::onSignUpClicked,
                    signInClicked = ::onSignInClicked,
                    onDiscoveryClicked = ::onDiscoveryClicked,
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for the sign-in or sign-up request closes this screen, reporting
        // IS_DISCOVERY false. Cancelled or other results keep the screen open.
        when (requestCode) {
            SignIn.REQUEST_SIGN_IN,
            SignUp.REQUEST_SIGN_UP,
            -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra("IS_DISCOVERY", false)
                        }
                    )

                    finish()
                }
            }
        }
    }

    private fun onSignUpClicked() {
        startActivityForResult(
            SignUp.getSignUpIntent(this),
            SignUp.REQUEST_SIGN_UP
        )
    }

    private fun onSignInClicked() {
        startActivityForResult(
            SignIn.getSignInIntent(this),
            SignIn.REQUEST_SIGN_IN
        )
    }

    private fun onDiscoveryClicked() {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("IS_DISCOVERY", true)
            }
        )

        finish()
    }
}
