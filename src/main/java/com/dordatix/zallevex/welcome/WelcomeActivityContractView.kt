/*
 * Starts both sign-up and sign-in intents for a result under one request code.
 * WelcomeActivity.onActivityResult checks that code before opening the dashboard.
 */
package com.dordatix.zallevex.welcome

import android.content.Intent

internal class WelcomeActivityContractView(private val activity: WelcomeActivity) : WelcomeContract.View {

    override fun startSignUp(intent: Intent) {
        activity.startActivityForResult(intent, REQUEST_CODE_TO_DASHBOARD)
    }

    override fun startSignIn(intent: Intent) {
        activity.startActivityForResult(intent, REQUEST_CODE_TO_DASHBOARD)
    }

    companion object {
        /**
         * Declared again here and must stay equal to WelcomeActivity's constant.
         */
        private const val REQUEST_CODE_TO_DASHBOARD = 1003;
    }
}
