/*
 * Validates sign-in and sign-up input, builds the country-specific consent list, and drives login
 * through AuthManager and account creation through MgtClient. Each validator returns its result
 * and also pushes an error or reset to the attached view. submitSignUp runs the email, strength,
 * confirmation and required-consent checks in that order before calling addUser, and its success
 * callback posts a sign-in runnable with the same credentials. Network callbacks reach the view
 * only through handler posts, and every view call is null-safe.
 */
package com.dordatix.base.kit.intent.signv2

import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.dordatix.analytics.Netatlytics
import com.dordatix.analytics.event.Event
import com.dordatix.api.error.RequestError
import com.dordatix.auth.AuthManager
import com.dordatix.auth.Listener
import com.dordatix.auth.oauth.AuthScope
import com.dordatix.base.kit.App
import com.dordatix.base.kit.core.LogOutManager
import com.dordatix.base.kit.error.FormattedErrorManager
import com.dordatix.base.kit.intent.sign.Consent
import com.dordatix.base.kit.intent.sign.SignContract
import com.dordatix.base.kit.intent.sign.SignContract.Interactor
import com.dordatix.base.kit.intent.sign.TemporaryCredentialsHolderSingleton
import com.dordatix.base.kit.password.zxcvbn.PasswordStrengthChecker
import com.dordatix.zallevex.R
import com.dordatix.mgt.MgtClient
import com.google.common.collect.ImmutableMap
import java.util.EnumSet
import java.util.Locale
import java.util.regex.Pattern

open class SignInteractorV2Impl(
        val context: Context,
        val authManager: AuthManager,
        val mgtClient: MgtClient,
        val authScopes: EnumSet<AuthScope>,
        val app: App<*>,
        val logOutManager: LogOutManager,
        val passwordChecker: PasswordStrengthChecker,
        val errorManager: FormattedErrorManager
): Interactor {

    /**
     * Handler() with no arguments binds to the Looper of the constructing thread, so this object
     * must be created on a thread with a Looper, and posted runnables run there.
     */
    val handler = Handler()

    /**
     * Set by the view layer; while null, validators still return results but show nothing, and
     * showConsents does nothing.
     */
    var view: SignContract.View? = null

    override fun isValidEmail(email: String): Boolean {

        val pattern = Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+$")
        val matcher = pattern.matcher(email)

        val isValid = !TextUtils.isEmpty(email) && matcher.matches()

        if (isValid) {
            view?.clearCurrentTabErrors()
        } else {
            view?.showEmailError(context.getString(R.string.KIT__INVALID_EMAIL))
        }

        return isValid
    }

    /**
     * With match false the strings must be equal; with match true the confirmation only has to be
     * a prefix, e.g. "secret1" with "sec" passes since substring(0, 3) is "sec", and an empty
     * confirmation always passes.
     */
    override fun confirmPassword(password: String, confirmPassword: String, match: Boolean): Boolean {
        var valid = false

        if (!match && password == confirmPassword) {
            valid = true

            view?.resetSignUpForm()
        } else if (match && confirmPassword.length <= password.length && password.substring(0, confirmPassword.length) == confirmPassword) {
            valid = true

            view?.resetSignUpForm()
        } else {
            view?.showConfirmationPasswordError(context.getString(R.string.KIT__COM_LOGIN_ERROR_PASSWORD_CONFIRM))
        }

        return valid
    }

    override fun validatePasswordPresent(password: String): Boolean {
        val isValid = !TextUtils.isEmpty(password)

        if (isValid) {
            // Success also submits the current tab, so signUp triggers this view step before
            // logging in.
            view?.submitCurrentTab()
        } else {
            view?.showPasswordError(context.getString(R.string.KIT__PWD_NO_COL))
        }

        return isValid
    }

    override fun checkPasswordStrength(password: String): Boolean {
        val result = passwordChecker.check(password)

        val requirements = result.requirements
        // Valid only when no requirement maps to false; an empty requirement map counts as valid.
        val valid = requirements.isEmpty() || !requirements.values.any { value ->
            !value
        }

        // The array follows the map's value iteration order; integer division turns a score of 3
        // into 75 and 1 into 25.
        val requirementsArray = requirements.values.toBooleanArray()

        // Score is on a 0..4 scale, shown as a percentage
        view?.setConsentSelection(result.score * 100 / 4, requirementsArray, result.warnings)

        return valid
    }

    /**
     * Both URL format strings take app.appType; the terms URL is the first format argument of the
     * accept text and the privacy URL the second, and Html.fromHtml turns the result into styled
     * text.
     */
    override fun buildTermsText(context: Context): Spanned {
        val resources = context.resources
        val privacyPolicyUrlFormat = resources.getString(R.string.KIT__DORDATIX_PRIVACY_POLICY_URL)
        val appType = app.appType
        val privacyPolicyUrl = String.format(privacyPolicyUrlFormat, appType)

        return Html.fromHtml(String.format(resources.getString(R.string.KIT__ACCOUNT_ACCEPT_TERMS_AND_DATA), String.format(resources.getString(R.string.KIT__DORDATIX_TERM_OF_USE_URL), appType), privacyPolicyUrl))
    }

    override fun showConsents(country: String) {
        if (view != null) {
            // Marketing consents use style 4 and data-sharing or analytics consents style 8, which
            // submitSignUp reads back; the US hides the marketing box but still includes it, and
            // Japan asks for analytics instead of data sharing.
            val isUs = country == Locale.US.country
            val consents = ArrayList<Consent>()

            if (isUs) {
                consents.add(
                        Consent.Builder(Html.fromHtml(context.getString(R.string.KIT__COM_ACCEPT_MARKETING)))
                                .required(false)
                                .hidden(true)
                                .checkboxStyle(4)
                                .build())

                consents.add(
                        Consent.Builder(context.getString(R.string.KIT__CONSENT_DATA_SHARING))
                                .required(false)
                                .hidden(false)
                                .checkboxStyle(8)
                                .build())
            } else if (country == Locale.JAPAN.country) {
                consents.add(
                        Consent.Builder(Html.fromHtml(context.getString(R.string.KIT__COM_ACCEPT_MARKETING)))
                                .required(false)
                                .hidden(false)
                                .checkboxStyle(4)
                                .build())

                consents.add(
                        Consent.Builder(context.getString(R.string.KIT__ACCOUNT_ACCEPT_ANALYTICS))
                                .required(false)
                                .hidden(false)
                                .checkboxStyle(8)
                                .build())
            } else {
                consents.add(
                        Consent.Builder(Html.fromHtml(context.getString(R.string.KIT__COM_ACCEPT_MARKETING)))
                                .required(false)
                                .hidden(false)
                                .checkboxStyle(4)
                                .build())

                consents.add(
                        Consent.Builder(context.getString(R.string.KIT__CONSENT_DATA_SHARING))
                                .required(false)
                                .hidden(false)
                                .checkboxStyle(8)
                                .build())
            }

            // Every country ends with the required terms consent, style 3, which submitSignUp
            // checks before any request.
            consents.add(
                    Consent.Builder(buildTermsText(context))
                            .required(true)
                            .hidden(false)
                            .checkboxStyle(3)
                            .build())

            view?.showConsents(consents)
        }
    }

    /**
     * Logs in through authManager.login only after both validators pass; a failed check just
     * updates the view.
     */
    override fun signUp(email: String, password: String, onSuccess: Runnable) {
        if (isValidEmail(email) && validatePasswordPresent(password)) {

            view?.showLoading(true)

            authManager.login(email, password, authScopes,
                    object : Listener {
                        override fun onError(e: RequestError, tfaRequested: Boolean): Boolean {
                            // Errors reach the view through SignErrorRunnable on the handler
                            // thread; the returned flag is true when two-factor was requested or a
                            // view is attached.
                            handler.post(SignErrorRunnable(this@SignInteractorV2Impl, e))

                            return tfaRequested || view != null
                        }

                        override fun onComplete() {
                            // onSuccess runs directly in this callback, before the temporary
                            // credentials are cleared and the progress hide is posted.
                            onSuccess.run()

                            TemporaryCredentialsHolderSingleton
                                    .getInstance().clear()

                            handler.post(ProgressHideRunnable(this@SignInteractorV2Impl))
                        }
                    }
            )
        }
    }

    override fun submitSignUp(email: String, password: String, confirmPassword: String, consents: List<Consent>, locale: Locale, appVersion: String) {
        // The && chain short-circuits, so an invalid email skips the strength check and its meter
        // update.
        if (isValidEmail(email) && checkPasswordStrength(password)
                && confirmPassword(password, confirmPassword, false)) {

            for (c: Consent in consents) {
                // One unchecked required consent aborts before loading is shown or any request is
                // made.
                if (c.isRequired && !c.isChecked) {
                    view?.refreshSignUp()

                    return
                }
            }

            view?.showLoading(true)

            val languageCode = locale.language
            // stripExtensions().toString() gives the whole locale string, e.g. French in France
            // yields "fr_FR", not only the country.
            val countryCode = locale.stripExtensions().toString()

            var acceptAdvertisement = false
            var appTelemetry = false

            // The first consent of each style decides its value
            for (c: Consent in consents) {
                // `or` binds tighter than `==`, so this is (style or 4) == 4, true only for style
                // 4 or 0: style 3 gives 7 and style 8 gives 12; with no match the flag stays
                // false.
                if (c.style or 4 == 4) {
                    acceptAdvertisement = c.isChecked
                    break
                }
            }

            for (c: Consent in consents) {
                // Same test with 8: style 8 or 0 matches, while 4 gives 12 and 3 gives 11.
                if (c.style or 8 == 8) {
                    appTelemetry = c.isChecked
                    break
                }
            }

            val endpointProperties = ImmutableMap.of(
                    "accept_advertisement", acceptAdvertisement,
                    "app_telemetry", appTelemetry)

            val userRegisterListener = object : MgtClient.MgtResponse<Void> {
                override fun onResponse(error: Void?) {

                    // Success is tracked as a sign_up user action before the sign-in runnable is
                    // posted.
                    val event = Event("USER_ACTION", 1)
                    event.bundle.putString("action_name", "sign_up")
                    event.bundle.putString("from", "login")

                    Netatlytics.track(event)

                    handler.post(SignRequestRunnable(this@SignInteractorV2Impl, email, password))
                }

                // With a view attached the error is posted to it and true is returned; without one
                // the result is doingRequestUser.
                override fun handleError(e: RequestError, doingRequestUser: Boolean): Boolean {
                    if (view != null) handler.post { view?.handleRequestUserError(e) }
                    else if (!doingRequestUser) return false

                    return true
                }
            }

            mgtClient.addUser(
                    email, password, languageCode,
                    countryCode, appVersion,
                    endpointProperties, userRegisterListener
            )
        }
    }
}
