/*
 * Shows the consents screen for a new account. onCreate reads the email, password and an optional
 * callback activity class from the intent. It then starts a login through the injected interactor
 * and hooks the consents view to it. The interactor is attached on resume and paused on pause. The
 * show methods reset the loading button and post snackbars, and sign-in success brings the
 * callback activity to the front.
 */
package com.dordatix.sign.consents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.sign.Consent;
import com.dordatix.zallevex.R;

import java.util.List;

import javax.inject.Inject;

/**
 * This activity displays country information and consents, so the
 * user can decide which data and services to share
 */
public class SignUpConsentsActivity extends Hilt_SignUpConsentsActivity implements SignUpConsentsContract.View {

    public final static int DEFAULT_VALUE = 0;

    public @Nullable Class<Activity> callback;
    public SignUpConsentsView consentsView;

    @Inject
    public SignUpConsentsContract.Interactor interactor;

    public final void showSnackbar(String message) {
        Snackbar.make(consentsView, message, Snackbar.LENGTH_SHORT).show();
    }

    public final void showLoading(final boolean isLoading) {
        consentsView.signUpButton.setState(isLoading ? LoadingButton.State.LOADING : LoadingButton.State.IDLE);
    }

    @Override
    public final void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.sign_up_consents_activity);

        consentsView = findViewById(R.id.sign_up_consents_view);

        // This is an unchecked cast that is null when the intent has no callback extra. In that
        // case onSignInSuccess only resets the button.
        callback = (Class<Activity>) getIntent().getSerializableExtra("callback");

        String email = getIntent().getStringExtra("email");
        String password = getIntent().getStringExtra("password");

        // Both extras are required, and a missing one stops creation with an exception.
        if (email == null || password == null) {
            throw new IllegalArgumentException("Use the startActivity(...) static method to start this activity");
        }

        // Login starts here, before onResume attaches this activity as the interactor's view.
        interactor.login(email, password);

        consentsView.setListener(new ConsentsViewListener(this));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.__LOGIN_SIGN_UP_TITLE));
        // The action bar is the toolbar set two lines above, which allows the up arrow to be
        // shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and true is returned for every item, so none falls
        // through to default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public final void onPause() {
        // The interactor is paused before super.onPause, while in onResume attach runs after
        // super.onResume.
        interactor.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        interactor.attach(this);
    }

    /**
     * The account could not be created: the request error is shown and the button is idle again.
     */
    public final void showRequestError(RequestError requestError) {
        showLoading(false);
        // Falls back to the error's toString when its message is null or empty.
        showSnackbar(requestError.getMessage() != null && !requestError.getMessage().isEmpty() ? requestError.getMessage() : requestError.toString());
    }

    public final void showServiceUnavailable() {
        // Only the button is reset, and no message is shown for this case.
        showLoading(false);
    }

    public final void showTooManyRequests() {
        showLoading(false);
        showSnackbar(getString(R.string.__COM_LOGIN_ERROR_TOO_MANY_CONNECTION_FAILURE));
    }

    public final void showSignInError(String message) {
        showLoading(false);
        showSnackbar(message);
    }

    /**
     * The new account is signed in: the callback activity is brought back on top, told of the
     * success.
     */
    public final void onSignInSuccess() {
        showLoading(false);
        if (callback != null) {
            Intent intent = new Intent(this, callback);
            // CLEAR_TOP finishes any activities above an existing callback instance, so it returns
            // to the top and receives the success extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("success", true);
            startActivity(intent);
        }
    }

    /**
     * Listener of the consents view, keeping the activity so its interactor can be reached
     */
    public static final class ConsentsViewListener implements SignUpConsentsView.Listener {
        public final SignUpConsentsActivity activity;

        ConsentsViewListener(SignUpConsentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCountrySelected(String country) {
            // A country picked in the view is forwarded straight to the interactor.
            activity.interactor.setCountry(country);
        }

        @Override
        public void onSignUpClicked(List<Consent> consents) {
            // The country is read from the picker at click time and sent along with the consents
            // list.
            activity.interactor.submitConsents(activity.consentsView.countrySelectionView.getSelectedCountryNameCode(), consents);
        }
    }

}
