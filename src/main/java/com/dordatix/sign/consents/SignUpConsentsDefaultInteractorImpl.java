/*
 * Builds the sign-up consent list for a chosen country, checks that every required consent is
 * ticked, and then creates the account through MgtClient and signs the new user in. The screen
 * must call attach before its callbacks can reach it, and pause detaches it again. login must
 * store the credentials before submitConsents, or nothing is sent. setCountry hands the list to
 * the screen, and the screen returns the ticked list to submitConsents. The two nested callback
 * classes carry the create-user and sign-in results back to the same attached view on the main
 * thread.
 */
package com.dordatix.sign.consents;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.application.AppType;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.zallevex.R;
import com.dordatix.sign.Consent;
import com.dordatix.sign.signin.SignInManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Default implementation of the {@link SignUpConsentsContract$Interactor}
 */
public class SignUpConsentsDefaultInteractorImpl implements SignUpConsentsContract.Interactor {

    // Member variables

    public final Context context;

    public final MgtClient mgtClient;

    public final SignInManager signInManager;

    /**
     * The attached screen, or null while paused. Every use casts it to SignUpConsentsActivity, so
     * any other View implementation would throw ClassCastException.
     */
    public SignUpConsentsContract.View view;

    public final Locale locale;

    /**
     * Set only by login and read by submitConsents. While either credential is null,
     * submitConsents sends nothing.
     */
    public String email;

    public String password;

    public final Handler handler;

    // Constructors

    public SignUpConsentsDefaultInteractorImpl(Context c, MgtClient client, SignInManager manager) {
        context = c;
        mgtClient = client;
        signInManager = manager;
        // The locale is read once here, so a later change to the default locale does not reach
        // addUser. Its language, for example "en", and its full form, for example "en_US", are
        // both sent.
        locale = Locale.getDefault();
        // The handler is bound to the main looper, so the result callbacks below run their view
        // updates on the UI thread whatever thread they arrive on.
        handler = new Handler(Looper.getMainLooper());
    }

    // Public methods

    @Override
    public void attach(SignUpConsentsContract.View v) {
        view = v;
    }

    @Override
    public void pause() {
        // Detaching makes the later callbacks skip the view instead of touching a paused screen.
        view = null;
    }

    @Override
    public void login(String e, String p) {
        // Only stores the values here. Account creation waits for submitConsents.
        email = e;
        password = p;
    }

    @Override
    public void setCountry(String country) {
        // With no attached view nothing is built, so the screen must be attached before the
        // country is set. country must be non-null, because equalsIgnoreCase is called on it.
        if (view != null) {
            List<Consent> consents;
            // The check is case-insensitive against the ISO code "US", so "us" also matches. Here
            // the marketing consent is built hidden, and the data sharing consent is built as
            // appearance 8.
            if (country.equalsIgnoreCase(Locale.US.getCountry())) {
                consents = new ArrayList<>();

                // Add the Marketing Consent
                consents.add(new Consent.Builder(Html.fromHtml(context.getString(R.string.__COM_ACCEPT_MARKETING)))
                        .setHidden(true)
                        .setRequired(false)
                        .setChecked(false)
                        .setContentAppearance(4)
                        .build());

                // Add the Data Sharing Consent
                consents.add(new Consent.Builder(context.getString(R.string.__CONSENT_DATA_SHARING))
                        .setHidden(false)
                        .setRequired(false)
                        .setChecked(false)
                        .setContentAppearance(8)
                        .build());

                // Add the Terms Consent
                consents.add(new Consent.Builder(buildTermsText(context))
                        .setRequired(true)
                        .setHidden(false)
                        .setChecked(false)
                        .setContentAppearance(3)
                        .build());
            } else if (country.equalsIgnoreCase(Locale.JAPAN.getCountry())){
                // For "JP" (Locale.JAPAN), appearance 8 carries the analytics text instead of data
                // sharing, and marketing is visible.
                consents = new ArrayList<>();

                // Add the Marketing Consent
                consents.add(new Consent.Builder(Html.fromHtml(context.getString(R.string.__COM_ACCEPT_MARKETING)))
                        .setHidden(false)
                        .setRequired(false)
                        .setChecked(false)
                        .setContentAppearance(4)
                        .build());

                // Add the Analytics Consent
                consents.add(new Consent.Builder(context.getString(R.string.__ACCOUNT_ACCEPT_ANALYTICS))
                        .setHidden(false)
                        .setRequired(false)
                        .setChecked(false)
                        .setContentAppearance(8)
                        .build());

                // Add the Terms Consent
                consents.add(new Consent.Builder(buildTermsText(context))
                        .setRequired(true)
                        .setHidden(false)
                        .setChecked(false)
                        .setContentAppearance(3)
                        .build());
            } else {
                // Every other country gets the US set, except that the marketing consent is
                // visible.
                consents = new ArrayList<>();

                // Add the Marketing Consent
                consents.add(new Consent.Builder(Html.fromHtml(context.getString(R.string.__COM_ACCEPT_MARKETING)))
                        .setHidden(false)
                        .setRequired(false)
                        .setChecked(false)
                        .setContentAppearance(4)
                        .build());

                // Add the Data Sharing Consent
                consents.add(new Consent.Builder(context.getString(R.string.__CONSENT_DATA_SHARING))
                        .setHidden(false)
                        .setRequired(false)
                        .setChecked(false)
                        .setContentAppearance(8)
                        .build());

                // Add the Terms Consent
                consents.add(new Consent.Builder(buildTermsText(context))
                        .setRequired(true)
                        .setHidden(false)
                        .setChecked(false)
                        .setContentAppearance(3)
                        .build());
            }

            ((SignUpConsentsActivity) view).consentsView.setConsents(consents);
        }
    }

    @Override
    public void submitConsents(String country, List<Consent> consents) {
        // Stays true only if no required consent is left unchecked. An empty list passes.
        boolean consentFilled = true;

        // Check the required consents
        for (Consent consent : consents) {
            // The loop stops at the first required consent that is unchecked, so the wiggle plays
            // once whatever the number of missing consents.
            if (consent.isRequired() && !consent.isChecked()) {
                consentFilled = false;

                // Wiggle animation
                if (view != null) {
                    SignUpConsentsView consentsLayout = ((SignUpConsentsActivity) view).consentsView;
                    consentsLayout.consentsView.startAnimation(consentsLayout.wiggleAnimation);
                }

                break;
            }
        }

        // A failed check, or credentials that login never set, ends here silently. No loading
        // state is shown and no request is sent.
        if (consentFilled && email != null && password != null) {
            if (view != null) {
                ((SignUpConsentsActivity) view).showLoading(true);
            }

            // Submit the consents to create the user
            mgtClient.addUser(
                    email,
                    password,
                    locale.getLanguage(),
                    locale.toString(),
                    country,
                    isConsentChecked(consents, 4), // Marketing consent
                    isConsentChecked(consents, 8), // Data sharing or analytics consent
                    new SignUpConsentsMgtResponse(this, email, password)
            );
        }
    }

    // Private methods

    public static Spanned buildTermsText(Context context) {
        Resources resources = context.getResources();
        // AppType.Zallevex fills the placeholder in the URL resource.
        String privacyURL = String.format(resources.getString(R.string.privacy_policy_url), AppType.Zallevex);
        String termsOfUseURL = String.format(resources.getString(R.string.term_of_use_url), AppType.Zallevex);

        String text = String.format(resources.getString(R.string.__ACCOUNT_ACCEPT_TERMS_AND_DATA), termsOfUseURL, privacyURL);
        return Html.fromHtml(text);
    }

    /**
     * Finds the first consent whose appearance bits all lie inside the requested mask and returns
     * its checked flag. It returns false when no consent matches.
     */
    private static Boolean isConsentChecked(List<Consent> consents, int appearance) {
        for (Consent consent : consents) {
            // OR-ing leaves the mask unchanged only when the consent adds no new bits. For mask 4:
            // a marketing consent with 4 gives 4|4=4, a match, while data sharing with 8 gives 12
            // and terms with 3 gives 7. For mask 8 only the 8 consent matches. A consent with
            // appearance 0 would match any mask.
            if ((consent.getContentAppearance() | appearance) == appearance) {
                return consent.isChecked();
            }
        }

        return false;
    }

    // Class implementing the MgtResponse of the sign up
    private static class SignUpConsentsMgtResponse implements MgtClient.MgtResponse<Void> {

        /**
         * Holds its own copy of the credentials from submit time, so a later login call does not
         * change which account is signed in.
         */
        public final SignUpConsentsDefaultInteractorImpl interactor;
        public final String email;
        public final String password;

        public SignUpConsentsMgtResponse(SignUpConsentsDefaultInteractorImpl interactor, String email, String password) {
            this.interactor = interactor;
            this.email = email;
            this.password = password;
        }

        @Override
        public void onSuccess(Void response) {

            // The sign-up analytics event is sent before sign-in starts, so it is recorded even if
            // the sign-in then fails.
            Event event = new Event("USER_ACTION", 1);
            event.params.putString("from", "login");
            event.params.putString("action_name", "sign_up");
            Netatlytics.track(event);

            // Signin the user
            interactor.signInManager.signIn(interactor.context, email, password, new SignUpSignInManagerListener(interactor));
        }

        @Override
        public boolean onError(RequestError requestError, boolean taskSuccessful) {
            // With no view attached, the result falls back to the task flag. With a view, the
            // error is shown and reported as handled.
            boolean handled = taskSuccessful;
            // Show the error on the view
            if (interactor.view != null) {
                // The cast and interactor.view are evaluated when the posted runnable runs on the
                // main thread, not at the moment it is posted.
                interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showRequestError(requestError));
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Receives the sign-in outcome that follows account creation. Each outcome maps to one screen
     * method, posted on the main thread, and every outcome is dropped while no view is attached.
     */
    private static class SignUpSignInManagerListener implements SignInManager.Listener {

        public final SignUpConsentsDefaultInteractorImpl interactor;

        public SignUpSignInManagerListener(SignUpConsentsDefaultInteractorImpl interactor) {
            this.interactor = interactor;
        }

        @Override
        public void onServiceUnavailable() {
            if (interactor.view != null) {
                interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showServiceUnavailable());
            }
        }

        @Override
        public void onTooManyRequests() {
            if (interactor.view != null) {
                interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showTooManyRequests());
            }
        }

        @Override
        public void onError(String message) {
            if (interactor.view != null) {
                interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).showSignInError(message));
            }
        }

        @Override
        public void onSuccess() {
            if (interactor.view != null) {
                interactor.handler.post(() -> ((SignUpConsentsActivity) interactor.view).onSignInSuccess());
            }
        }
    }
}
