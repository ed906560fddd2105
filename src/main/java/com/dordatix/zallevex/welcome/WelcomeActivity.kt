/*
 * Shows the welcome screen and passes its sign-up and sign-in taps to the injected interactor. The
 * interactor gets this activity's contract view only between onResume and onPause. The sign flow
 * is started for a result under request code 1003. Any result but RESULT_CANCELED for that code
 * replaces the task with the dashboard.
 */
package com.dordatix.zallevex.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.dordatix.base.kit.routing.DashboardRoute
import com.dordatix.zallevex.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {

    /**
     * One instance is created per activity, so the detach in onPause matches the instance attached
     * in onResume.
     */
    private val internalContractView = WelcomeActivityContractView(this)

    @Inject
    lateinit var interactor: WelcomeContract.Interactor

    private lateinit var welcomeView: WelcomeView

    /**
     * A cancelled sign flow leaves the welcome screen in place. Any other result code, such as
     * RESULT_OK, opens the dashboard and finishes this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TO_DASHBOARD && resultCode != Activity.RESULT_CANCELED) {
            val intent = DashboardRoute().createIntent(applicationContext)
            // CLEAR_TASK asks for the existing task to be cleared, so back does not return to the
            // welcome screen.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        welcomeView = findViewById(R.id.welcome_view)
        welcomeView.setListener(object :
            WelcomeView.Listener {
            override fun onSignUp() {
                interactor.signUp()
            }

            override fun onSignIn() {
                interactor.signIn()
            }
        })

        // The status bar color is applied only when the window draws the system bar backgrounds,
        // so this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.nui_night_blue)
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause leaves the interactor without this view while another screen is in
        // front.
        interactor.detachView(internalContractView)
    }

    override fun onResume() {
        super.onResume()
        interactor.attachView(internalContractView)
    }

    companion object {
        /**
         * Must equal the code in WelcomeActivityContractView, or sign results never reach the
         * dashboard branch.
         */
        private const val REQUEST_CODE_TO_DASHBOARD = 1003;
    }
}
