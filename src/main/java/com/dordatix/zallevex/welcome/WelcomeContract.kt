/*
 * Pairs a view that launches prepared sign intents with an interactor that builds them and is
 * attached to and detached from that view.
 */
package com.dordatix.zallevex.welcome

import android.content.Intent

interface WelcomeContract {

    interface View {

        fun startSignUp(intent: Intent)

        fun startSignIn(intent: Intent)
    }

    interface Interactor {

        fun signUp()

        fun signIn()

        fun detachView(view: View)

        fun attachView(view: View)
    }
}
