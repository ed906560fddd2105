/*
 * Hosts the key-sharing password prompt and connects it to the shared interactor. The view is
 * attached to the interactor in onResume and detached in onPause, so results that arrive while the
 * screen is paused reach no view. Submitting a password shows loading and runs the credential
 * check on a background thread. A configured result shows a toast and finishes the activity.
 * Leaving with back or the toolbar home button records that the prompt was skipped.
 */
package com.dordatix.base.kit.keysharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.dordatix.android.netatui.ui.drawable.RoundCharDrawable
import com.dordatix.base.model.user.User
import com.dordatix.dispatch.android.Dispatch
import com.dordatix.zallevex.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class KeySharingConfigurationActivity : Hilt_KeySharingConfigurationActivity() {
    @Inject
    lateinit var interactor: KeychainConfigurationContract.Interactor

    private lateinit var configurationView: DefaultKeychainConfigurationView

    override fun onBackPressed() {
        super.onBackPressed()
        // Every cast in this class assumes the injected interactor is a
        // KeychainConfigurationInteractor; any other implementation throws ClassCastException.
        val preferencesContext = (interactor as KeychainConfigurationInteractor).context
        // The skip flag is written with apply, which commits in the background after the back
        // handling above.
        preferencesContext.getSharedPreferences("keysharing_helper", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("keysharing_popup_skipped", true)
            .apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.kit_keysharing_configuration_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.KIT__KEY_SHARING_SETTINGS_ASK_PASSWORD_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        configurationView = findViewById(R.id.keysharing_configuration_view)
        val explanationText = getString(R.string.KIT__KEY_SHARING_SETTINGS_ASK_PASSWORD_TEXT)
        configurationView.setExplanationText(explanationText)
        configurationView.setListener(object : KeychainConfigurationContract.View.Listener {

            override fun onConfigured() {
                Toast.makeText(this@KeySharingConfigurationActivity, "Keychain configured!", Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onFailure(password: String) {
                val keychainInteractor = interactor as KeychainConfigurationInteractor
                keychainInteractor.view?.showLoading()
                // checkCredentials calls the account API off the main thread. If the user has no
                // e-mail, it returns without invoking any listener.
                Dispatch.background.post {
                    keychainInteractor.checkCredentials(password)
                }
            }

            override fun onForgotPassword() {
                val keychainInteractor = interactor as KeychainConfigurationInteractor
                // The intent is built but not started.
                Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse(
                        keychainInteractor.context.getString(
                            R.string.BKS__FORGOTTEN_PWD_URL
                        )
                    )
                )
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing home through onBackPressed means the toolbar arrow also stores the skip
                // flag.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        val interactor = interactor as KeychainConfigurationInteractor
        // Detaches only this view and leaves any other view the interactor holds in place.
        if (interactor.view === configurationView) {
            interactor.view = null
        }
    }

    override fun onResume() {
        super.onResume()

        val interactor = interactor as KeychainConfigurationInteractor
        val view = configurationView

        // Attaches only if no view is set. When another view is attached, this screen neither
        // attaches nor fills in the e-mail.
        if (interactor.view == null) {
            interactor.view = view

            //Configure email text and drawable
            val user = interactor.userNotifier.model as User?
            user?.let {
                user.email?.let { email ->
                    view.emailText.text = email
                    // The drawable shows the e-mail's first character in upper case, tinted with
                    // the primary state color.
                    val letterDrawable = RoundCharDrawable(email[0].uppercaseChar().toString(), 0, null)
                    view.emailDrawable.setImageDrawable(letterDrawable)
                    view.emailDrawable.setColorFilter(
                        ContextCompat.getColor(
                            view.context,
                            R.color.nui_state_color_primary
                        )
                    )
                }
            }
        }
    }
}
