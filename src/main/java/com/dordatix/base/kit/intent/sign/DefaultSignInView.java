/*
 * Builds the sign-in form inside a ScrollView: email and password fields in TextInputLayouts, a
 * connect button and a forgot-password link. Each edit is forwarded to the Listener given to
 * setListener: email text goes through onEmailSubmitted and password text through onEmailChanged.
 * Both buttons use SignClickListener with this view and a distinct int code. Error setters show
 * the message on the field's layout, focus the field and play a wiggle animation loaded once. Both
 * constructors call initViews, which assigns every field, so no other method works before it runs.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.zallevex.R;

/**
 * View used for the sign in screen.
 */
public class DefaultSignInView extends ScrollView implements SignInView {

    public TextInputLayout emailLayout;
    public EditText emailField;
    public TextInputLayout passwordLayout;
    public EditText passwordField;
    public Listener listener;
    /**
     * One Animation instance is shared by both fields' error effects.
     */
    public Animation wiggleAnimation;

    public DefaultSignInView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public DefaultSignInView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    /**
     * Must run exactly once per instance; a second call would inflate the layout into this
     * ScrollView again.
     */
    public final void initViews(
        final Context context
    ) {
        // Inflating the corresponding layout.
        LayoutInflater.from(context).inflate(R.layout.sign_in_view, this);

        // Wiggle animation played on input errors.
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        emailLayout = findViewById(R.id.sign_in_view_email_layout);
        emailField = findViewById(R.id.sign_in_view_email);
        passwordLayout = findViewById(R.id.sign_in_view_password_layout);
        passwordField = findViewById(R.id.sign_in_view_password);

        final Button connect = findViewById(R.id.sign_in_view_connect_button);
        final TextView forgotPassword = findViewById(R.id.sign_in_view_forgot_password_button);

        // Code 1 goes with the connect button and code 0 with the forgot-password link;
        // SignClickListener tells them apart by this value.
        connect.setOnClickListener(new SignClickListener(this, 1));

        emailField.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    // Before setListener is called the listener is null and the edit is simply not
                    // forwarded.
                    if (null != listener) {
                        listener.onEmailSubmitted(s.toString());
                    }
                }
            }
        );

        passwordField.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    if (null != listener) {
                        // Password edits are reported through onEmailChanged with the password
                        // text.
                        listener.onEmailChanged(s.toString());
                    }
                }
            }
        );

        forgotPassword.setOnClickListener(new SignClickListener(this, 0));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setEmailError(final CharSequence error) {
        emailLayout.setError(error);
        // Focus is requested before the wiggle so the shaking field is also the active one.
        emailField.requestFocus();
        emailField.startAnimation(wiggleAnimation);
    }

    @Override
    public void setPasswordError(final CharSequence error) {
        passwordLayout.setError(error);
        passwordField.requestFocus();
        passwordField.startAnimation(wiggleAnimation);
    }

    /**
     * Only the email layout is cleared here; an empty string hides a TextInputLayout error.
     */
    @Override
    public void clearErrors() {
        emailLayout.setError("");
    }

    /**
     * Here submit only hides the password layout's error and sends nothing itself.
     */
    @Override
    public void submit() {
        passwordLayout.setError("");
    }

    @Override
    public void setListener(final Listener listener) {
        this.listener = listener;
    }
}
