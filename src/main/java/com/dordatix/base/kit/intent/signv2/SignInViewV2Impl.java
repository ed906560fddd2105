/*
 * A sign-in form that inflates its layout, looks up its fields and takes over the host activity's
 * action bar with its own toolbar, giving it the sign-in title and an up button. Clicks and the
 * password field's editor action go to helper listeners bound to this view. submitSignIn reads
 * both fields, hides the keyboard and reports the values through the listener's onSignIn2. Field
 * errors are shown only by playing the wiggle animation on the matching input layout.
 */
package com.dordatix.base.kit.intent.signv2;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ActionClickListener;
import app.textinput.EditorActionListener;
import signin.view.SignInClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.intent.sign.SignInView;
import com.dordatix.base.kit.utils.KeyboardUtils;
import com.dordatix.zallevex.R;

public class SignInViewV2Impl extends ConstraintLayout implements SignInView {
    public static final int DEFAULT_MODE = 0;

    public final TextInputLayout emailLayout;
    public final EditText emailEdit;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordEdit;
    public final LoadingButton signInButton;
    public final Animation wiggleAnimation;

    public SignInView.Listener listener;

    public SignInViewV2Impl(final Context context, final AttributeSet attrs) {
        // DEFAULT_MODE is 0, which as a defStyleAttr means that no default style attribute is
        // applied.
        this(context, attrs, DEFAULT_MODE);
    }

    public SignInViewV2Impl(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getLayout is called from the constructor, so an override runs before the subclass's own
        // fields are set; the layout it returns must contain every id looked up below.
        @LayoutRes final int layout = getLayout();
        LayoutInflater.from(context).inflate(layout, this);

        this.emailLayout = findViewById(R.id.sign_in_view_email_text_layout);
        this.emailEdit = findViewById(R.id.sign_in_view_email_text);
        this.passwordLayout = findViewById(R.id.sign_in_view_password_text_layout);
        this.passwordEdit = findViewById(R.id.sign_in_view_password_text);
        this.signInButton = findViewById(R.id.sign_in_view_sign_in_button);
        final TextView forgotPasswordButton = findViewById(R.id.sign_in_view_forgot_password_button);
        this.wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The host context must be an AppCompatActivity and the layout must contain a toolbar;
        // otherwise the cast fails or the action bar is null.
        final AppCompatActivity activity = (AppCompatActivity) getContext();


        activity.setSupportActionBar(toolbar);
        activity.setTitle(getContext().getString(R.string.KIT__LOGIN_SIGN_IN_TITLE));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The email field takes focus and the keyboard opens as soon as the view is built.
        emailEdit.requestFocus();

        KeyboardUtils.setKeyboardVisible(getRootView(), context, true);

        // The numeric arguments select the action each helper performs. The forgot-password and
        // sign-in buttons share one helper class and differ only by 0 and 1.
        this.setOnClickListener(new ActionClickListener(7, this, context));
        passwordEdit.setOnEditorActionListener(new EditorActionListener(this, 1));
        forgotPasswordButton.setOnClickListener(new SignInClickListener(this, 0));
        signInButton.setOnClickListener(new SignInClickListener(this, 1));
    }

    public int getLayout() {
        return R.layout.sign_in_view_v2;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setEmailError(@Nullable CharSequence error) {
        // Only plays the wiggle animation; the error text is not shown anywhere.
        emailLayout.startAnimation(wiggleAnimation);
    }

    @Override
    public void setPasswordError(@Nullable CharSequence error) {
        passwordLayout.startAnimation(wiggleAnimation);
    }

    @Override
    public void clearErrors() {
    }

    @Override
    public void setListener(@Nullable final SignInView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void submit() {
    }


    public void submitSignIn() {
        final Editable email = emailEdit.getText();
        final Editable password = passwordEdit.getText();

        // The keyboard is hidden before the listener is called, whether or not anything gets
        // reported.
        KeyboardUtils.setKeyboardVisible(emailEdit, getContext(), false);

        // The values are reported only when a listener is set and both fields return non-null
        // text; otherwise the submit does nothing.
        if (listener != null && email != null && password != null) {
            listener.onSignIn2(email.toString(), password.toString());
        }
    }
}
