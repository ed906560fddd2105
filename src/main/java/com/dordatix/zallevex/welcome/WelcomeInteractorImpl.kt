/*
 * Keeps at most one view and builds the sign intents for it. Sign-up passes 1 and sign-in passes 0
 * to SignActivity.createIntent. Each intent is limited to this app's package before it is handed
 * to the view. With no view attached, both calls do nothing.
 */
package com.dordatix.zallevex.welcome

import android.content.Context
import com.dordatix.base.kit.intent.KitIntentHelper
import com.dordatix.base.kit.intent.sign.SignActivity
import javax.inject.Inject

class WelcomeInteractorImpl @Inject constructor(
    private val context: Context,
    private val kitIntentHelper: KitIntentHelper
) : WelcomeContract.Interactor {

    private var view: WelcomeContract.View? = null

    override fun signUp() {
        view?.let {
            val intent = SignActivity.createIntent(context, 1).apply {
                setPackage(context.applicationContext.packageName)
            }
            it.startSignUp(intent)
        }
    }

    override fun signIn() {
        view?.let{view ->
            val intent = SignActivity.createIntent(context, 0).apply {
                setPackage(context.applicationContext.packageName)
            }
            view.startSignIn(intent)
        }
    }

    override fun detachView(view: WelcomeContract.View) {
        // Clears only the same instance, so a late detach from an old view never drops a newer
        // one.
        if (this.view === view) {
            this.view = null
        }
    }

    override fun attachView(view: WelcomeContract.View) {
        // Attaching replaces any current view.
        this.view?.let { detachView(it) }
        this.view = view
    }
}
