/*
 * Provides the password-entry screen as a ConstraintLayout that inflates a layout resource and
 * reports to a listener set by its host. Button taps go to that listener, while the interactor
 * calls showLoading, showError and showConfigured to drive the submit button and the error
 * display. Without a listener, taps and showConfigured do nothing.
 */
package com.dordatix.base.kit.keysharing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.zallevex.R

/**
 * Default basic Key Sharing view that can be added to any Android view-hierarchy.
 *
 * Renders:
 * - A message explaining how Key Sharing works.
 * - The user's e-mail and a field to enter the password.
 * - A LoadingButton to submit the password and give feedback about the password check.
 */
class DefaultKeychainConfigurationView : ConstraintLayout, KeychainConfigurationContract.View {

    val explanationText: TextView
    /**
     * Hidden on construction, and nothing in this class shows it again.
     */
    val enterPasswordLayout: LinearLayout
    val emailText: TextView
    val emailDrawable: ImageView
    val passwordField: TextInputEditText
    val passwordLayout: TextInputLayout
    val submitButton: LoadingButton
    val forgotPasswordButton: MaterialButton
    val explanationLayout: LinearLayout;

    private var listener: KeychainConfigurationContract.View.Listener? = null

    /**
     * The two-argument form lets the view be inflated from XML, using a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflation must come before the findViewById calls, which would otherwise find no
        // children.
        LayoutInflater.from(context).inflate(R.layout.kit_keychain_configuration, this)
        explanationLayout = findViewById(R.id.ks_keychain_configuration_explanation_layout)
        explanationText = findViewById(R.id.ks_keychain_configuration_explanation)
        enterPasswordLayout = findViewById(R.id.ks_keychain_configuration_enter_password_layout)
        enterPasswordLayout.visibility = View.GONE
        emailText = findViewById(R.id.ks_keychain_configuration_email)
        emailDrawable = findViewById(R.id.ks_keychain_configuration_email_drawable)
        passwordField = findViewById(R.id.ks_keychain_configuration_password)
        passwordLayout = findViewById(R.id.ks_keychain_configuration_password_layout)
        submitButton = findViewById(R.id.ks_keychain_configuration_submit_button)
        submitButton.text = context.getString(R.string.BKS__PLEASE_ENTER_PASSWORD)
        // A tap passes the typed password to the listener's onFailure, which the host uses to
        // start the credential check.
        submitButton.setOnClickListener {
            listener?.onFailure(passwordField.text.toString())
        }
        forgotPasswordButton = findViewById(R.id.ks_keychain_configuration_forgot_password)
        // Hidden from the start, so its click handler only runs if something makes the button
        // visible.
        forgotPasswordButton.visibility = View.GONE
        forgotPasswordButton.setOnClickListener {
            listener?.onForgotPassword()
        }
    }

    override fun showConfigured() {
        listener?.onConfigured()
    }

    override fun showError(message: String) {
        // Resetting to IDLE ends the loading state set by showLoading, so the user can submit
        // again.
        submitButton.state = LoadingButton.State.IDLE
        if (submitButton.wiggleOnTap) {
            submitButton.buttonLayout.startAnimation(submitButton.wiggleAnimation)
        }
        passwordField.requestFocus()
        passwordLayout.error = message
    }

    override fun showLoading() {
        submitButton.state = LoadingButton.State.LOADING
    }

    fun setExplanationText(explanation: String) {
        explanationText.text = explanation
    }

    fun setListener(listener: KeychainConfigurationContract.View.Listener) {
        this.listener = listener
    }
}
