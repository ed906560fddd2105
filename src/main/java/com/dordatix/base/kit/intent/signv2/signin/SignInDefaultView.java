/*
 * Sign-in form that inflates email and password fields, a sign-in button and a forgot-password
 * link into itself and serves as the SignInView. User input goes to one Listener set through
 * setListener. The button and the keyboard's send action both run onSignInClick, which either
 * passes non-empty credentials on or wiggles the empty fields. The email field takes focus and the
 * keyboard is asked to show while the view is being built. Tapping the background clears focus and
 * hides the keyboard.
 */
package com.dordatix.base.kit.intent.signv2.signin;

import android.content.Context;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.dordatix.base.kit.utils.KeyboardUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.base.kit.R;
import com.dordatix.base.kit.ui.LoadingButton;

public class SignInDefaultView extends ConstraintLayout implements SignInView {

    public TextInputLayout emailLayout;
    public TextInputEditText emailText;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordText;
    public LoadingButton signInButton;
    public Animation wiggleAnimation;
    /**
     * May be null; both callbacks check it first, so taps made before setListener do nothing.
     */
    public Listener listener;

    public SignInDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sign_in_view_v2, this);

        emailLayout = findViewById(R.id.sign_in_view_email_text_layout);
        emailText = findViewById(R.id.sign_in_view_email_text);
        passwordLayout = findViewById(R.id.sign_in_view_password_text_layout);
        passwordText = findViewById(R.id.sign_in_view_password_text);
        signInButton = findViewById(R.id.sign_in_view_sign_in_button);
        TextView forgotPasswordButton = findViewById(R.id.sign_in_view_forgot_password_button);
        // One Animation instance is shared by both text layouts in onSignInClick.
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        emailText.requestFocus();
        KeyboardUtils.setKeyboardVisible(getRootView(), context, true);

        // Fires for taps on the form's own background, outside the child fields and buttons that
        // have their own listeners.
        setOnClickListener(v -> {
            emailText.clearFocus();
            passwordText.clearFocus();
            KeyboardUtils.setKeyboardVisible(getRootView(), context, false);
        });

        // Only IME_ACTION_SEND submits and consumes the event; any other action returns false and
        // is left to the default handling.
        passwordText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onSignInClick(v);
                return true;
            }
            return false;
        });

        forgotPasswordButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForgotPasswordClick();
            }
        });

        signInButton.setOnClickListener(this::onSignInClick);

        // Only the password layout gets the bundled semibold font here; the email layout keeps
        // whatever the layout file gives it.
        passwordLayout.setTypeface(ResourcesCompat.getFont(context, R.font.kit_proxima_nova_semibold));
    }

    public void onSignInClick(View v) {
        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();

        // The keyboard is hidden before validation, even when no listener is set.
        KeyboardUtils.setKeyboardVisible(emailText, getContext(), false);
        if (listener != null) {
            if (!email.isEmpty() && !password.isEmpty()) {
                listener.onSignInClick(email, password);
            } else {
                // Example: email "a@b" with an empty password calls no listener and wiggles only
                // passwordLayout; if both are empty, both layouts wiggle.
                if (email.isEmpty()) {
                    emailLayout.startAnimation(wiggleAnimation);
                }
                if (password.isEmpty()) {
                    passwordLayout.startAnimation(wiggleAnimation);
                }
            }
        }
    }

    /**
     * Returns this layout itself, which SignInActivity passes to KeyboardUtils in onPause.
     */
    @Override public View getView() {
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
