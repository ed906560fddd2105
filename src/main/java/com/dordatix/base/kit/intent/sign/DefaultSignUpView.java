/*
 * Builds the sign-up form inside a ScrollView: email, password and confirmation fields, a
 * ConsentsView footer and a sign-up button. Edits go to the Listener: email text through
 * onEmailSubmitted, password text through onEmailChanged, and confirmation edits through onSignIn
 * with both the password and the confirmation. setConsents stores the list and hands the same list
 * to the footer, which draws the rows. Error setters show the message, focus the field and scroll
 * its layout into view; only the email error also wiggles.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.zallevex.R;

import app.callbacks.MultiCallback;
import app.invitation.ClickListener;

import java.util.List;

/**
 * View used for the sign up screen.
 */
public class DefaultSignUpView extends ScrollView implements SignUpView {

    public final TextInputLayout emailLayout;
    public final EditText emailField;
    public final TextInputLayout passwordLayout;
    public final EditText passwordField;
    public final TextInputLayout confirmLayout;
    public final EditText confirmField;
    public final ConsentsView consentsView;
    public final Animation wiggleAnimation;
    public Listener listener;
    /**
     * Same list object the footer reads, so checkbox toggles in its rows change these Consent
     * entries.
     */
    public List<Consent> consents;

    /**
     * Reused by every scrollToView call instead of allocating a Rect each time.
     */
    public final Rect visibleRect;

    public DefaultSignUpView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultSignUpView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.sign_up_view, this);

        emailLayout = findViewById(R.id.sign_up_view_email_text);
        emailField = findViewById(R.id.sign_up_view_email);
        passwordLayout = findViewById(R.id.sign_up_view_password_layout);
        passwordField = findViewById(R.id.sign_up_view_password);
        confirmLayout = findViewById(R.id.sign_up_view_password_confirm_layout);
        confirmField = findViewById(R.id.sign_up_view_password_confirm);
        consentsView = findViewById(R.id.entry_sign_up_footer);

        // ConsentsView later casts this MultiCallback back and reads its target's listener, so the
        // target must be this view.
        consentsView.setListener(new MultiCallback(this, 18));

        // ClickListener receives this view and code 3 for the sign-up button.
        findViewById(R.id.entry_sign_up_button).setOnClickListener(new ClickListener(this, 3));

        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        emailField.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // The listener field is read on every edit, so a listener set after
                    // construction still receives later changes.
                    if (listener != null) {
                        DefaultSignUpView.this.listener
                                .onEmailSubmitted(s.toString());
                    }
                }
            });

        confirmField.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Sends the current password text together with the new confirmation text.
                    // Editing the password alone does not trigger this call.
                    if (listener != null) {
                        DefaultSignUpView.this.listener
                                .onSignIn(passwordField.getText().toString(), s.toString());
                    }
                }
            }
        );

        passwordField.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        DefaultSignUpView.this.listener
                                .onEmailChanged(s.toString());
                    }
                }
            }
        );

        // Starts as an empty rectangle; getLocalVisibleRect overwrites it on each use.
        visibleRect = new Rect(0, 0, 0, 0);
    }

    /**
     * getLocalVisibleRect fills visibleRect and returns whether any part of the view is visible.
     * When none is, the scroll moves by visibleRect.top from the current position; when some is,
     * scrollY is set to visibleRect.top directly. For example, in the hidden case with scrollY 300
     * and top 120, it calls scrollTo(0, 420).
     */
    public final void scrollToView(View view) {
        if (!view.getLocalVisibleRect(visibleRect)) {
            scrollTo(0, getScrollY() + visibleRect.top);
        } else {
            scrollTo(0, visibleRect.top);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setEmailError(CharSequence error) {
        emailLayout.setError(error);
        emailField.requestFocus();
        emailField.startAnimation(wiggleAnimation);
        // Scrolls after focusing, so the final position is set by scrollToView.
        scrollToView(emailLayout);
    }

    @Override
    public void setPasswordError(CharSequence error) {
        // Unlike the email error, password and confirmation errors do not play the wiggle.
        passwordLayout.setError(error);
        passwordField.requestFocus();
        scrollToView(passwordLayout);
    }

    @Override
    public void setConfirmationPasswordError(CharSequence error) {
        confirmLayout.setError(error);
        confirmField.requestFocus();
        scrollToView(confirmLayout);
    }

    /**
     * Clears only the email layout's error; the other layouts keep theirs.
     */
    @Override
    public void clearErrors() {
        emailLayout.setError("");
    }

    /**
     * Clears only the confirmation layout's error.
     */
    @Override
    public void resetForm() {
        confirmLayout.setError("");
    }

    /**
     * Wiggles the whole consents footer and does not rebuild its rows.
     */
    @Override
    public void refresh() {
        consentsView.startAnimation(wiggleAnimation);
    }

    /**
     * Clears only the password layout's error.
     */
    @Override
    public void submit() {
        passwordLayout.setError("");
    }

    @Override
    public void setListener(SignUpView.Listener listener) {
        this.listener = listener;
    }

    /**
     * The list must not be null, since the footer iterates it immediately.
     */
    @Override
    public void setConsents(List<Consent> list) {
        consents = list;
        consentsView.setViewModel(list);
    }
}
