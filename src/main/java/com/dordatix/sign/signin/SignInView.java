/*
 * Shows the email and password form with a loading sign-in button and a forgotten-password link.
 * The constructor inflates the layout, focuses the email field and shows the keyboard. submit runs
 * from the button or the keyboard's done action. It either passes both inputs to the activity's
 * interactor or shakes each empty field. The listener must be a SignInActivity.SignInViewListener,
 * since every use casts it.
 */
package com.dordatix.sign.signin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;
import com.dordatix.sign.KeyboardUtils;

public class SignInView extends ConstraintLayout {
    public static final int DEFAULT_STYLE = 0;
    public TextInputLayout emailLayout;
    public TextInputEditText emailInput;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordInput;
    public LoadingButton signInButton;
    /**
     * Null until setListener is called; while it is null, submit and the forgotten-password link
     * do nothing.
     */
    public Listener listener;
    /**
     * Loaded once and shared by both fields, so when both are empty they wiggle with the same
     * animation.
     */
    public Animation wiggleAnimation;

    public interface Listener {
    }

    public SignInView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void submit() {
        String email = this.emailInput.getText().toString();
        String password = this.passwordInput.getText().toString();
        // The keyboard hides even when no listener is set yet.
        KeyboardUtils.setKeyboardVisible(this.emailInput, getContext(), false);
        if (this.listener == null) {
            return;
        }
        // Both fields must be non-empty; the text is passed untrimmed, so a single space counts as
        // filled.
        if (!email.isEmpty() && !password.isEmpty()) {
            ((SignInActivity.SignInViewListener) this.listener).activity.interactor.signIn(email, password);
            return;
        }
        // The fields are checked separately, so when both are empty both wiggle.
        if (email.isEmpty()) {
            this.emailLayout.startAnimation(this.wiggleAnimation);
        }
        if (password.isEmpty()) {
            this.passwordLayout.startAnimation(this.wiggleAnimation);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public SignInView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.sign_in_view_v2, this);
        this.emailLayout = (TextInputLayout) findViewById(R.id.sign_in_view_email_text_layout);
        this.emailInput = (TextInputEditText) findViewById(R.id.sign_in_view_email_text);
        this.passwordLayout = (TextInputLayout) findViewById(R.id.sign_in_view_password_text_layout);
        this.passwordInput = (TextInputEditText) findViewById(R.id.sign_in_view_password_text);
        this.signInButton = (LoadingButton) findViewById(R.id.sign_in_view_sign_in_button);
        TextView textView = (TextView) findViewById(R.id.sign_in_view_forgot_password_button);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.default_padding);
        // Focus goes to the email field and the keyboard opens as soon as the view is built.
        this.emailInput.requestFocus();
        KeyboardUtils.setKeyboardVisible(getRootView(), context, true);
        this.wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.wiggle);
        // Tapping outside the fields hides the keyboard.
        findViewById(R.id.sign_in_view).setOnClickListener(view -> KeyboardUtils.setKeyboardVisible(this, context, false));
        this.passwordInput.setOnEditorActionListener((view, actionId, event) -> {
            // Only the done action submits; other editor actions return false and fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        textView.setOnClickListener(view -> {
            if (this.listener != null) {
                ((SignInActivity.SignInViewListener) this.listener).activity.interactor.openForgottenPassword();
            }
        });
        this.signInButton.setOnClickListener(view -> submit());
        // Applies the default_padding dimension on all four sides.
        setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
    }
}
