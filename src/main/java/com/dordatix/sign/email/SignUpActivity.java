/*
 * First sign-up step, where the user enters an email. Each edit and each press of Next is
 * validated by the interactor, which also enables or disables the Next button. A valid email opens
 * password creation, which receives the email and the callback class read from the starting
 * intent. The interactor is attached in onResume and detached in onPause.
 */
package com.dordatix.sign.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dordatix.zallevex.R;
import com.dordatix.sign.KeyboardUtils;
import com.dordatix.sign.password.creation.SignUpPasswordCreationActivity;

/**
 * Activity showing the email field to fill in the first view to check if the email looks right
 */
public class SignUpActivity extends Hilt_SignUpActivity implements SignUpEmailContract.View {

    // Constants

    public static final int DEFAULT_RESULT = RESULT_CANCELED;

    // Member variables

    public SignUpEmailContract.Interactor interactor;

    public SignUpEmailView emailView;

    /**
     * Read from the "callback" extra and passed on to the next step. When it is absent, a valid
     * Next does nothing.
     */
    public Class<Activity> callbackClass;

    // Overridden methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set and bind the views
        setContentView(R.layout.sign_up_email_activity);
        emailView = findViewById(R.id.sign_up_email_view);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.__LOGIN_SIGN_UP_TITLE));
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Retrieve the callback class
        callbackClass = (Class<Activity>) getIntent().getSerializableExtra("callback");

        // Set the listeners
        emailView.setListener(new SignUpEmailView.Listener() {
            @Override
            public void onEmailChanged(String email) {
                interactor.validateEmail(email);
            }

            @Override
            public void onNextClicked(String email) {
                // Validating again on Next keeps the button state current and blocks an invalid
                // email, even though the view already checked that the button is enabled.
                if (interactor.validateEmail(email)) {
                    // Open the password creation with the email and the callback
                    if (callbackClass != null) {
                        // Only the email and the callback class are forwarded. This activity stays
                        // on the back stack.
                        Intent intent = new Intent(SignUpActivity.this, SignUpPasswordCreationActivity.class);
                        intent.putExtra("email", email);
                        intent.putExtra("callback", callbackClass);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Every menu item is reported as handled, including items other than home.
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        interactor.attach(this);
    }

    @Override
    public final void onPause() {
        // Remove keyboard
        KeyboardUtils.setKeyboardVisible(emailView, this, false);

        // The keyboard is hidden first, and the interactor is then detached before super.onPause,
        // so no validation can touch this view while it is paused.
        interactor.pause();
        super.onPause();
    }
}
