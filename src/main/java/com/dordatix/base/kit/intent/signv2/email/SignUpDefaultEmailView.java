/*
 * Custom layout for entering an email during sign-up. Each edit of the field is sent as text to
 * the listener, and the next button is switched on or off from outside through setNextEnabled; it
 * starts disabled. Pressing next, either on the button or through the keyboard's next action,
 * shakes the field while the button is disabled. Otherwise it hides the keyboard and hands the
 * entered text to the listener.
 */
package com.dordatix.base.kit.intent.signv2.email;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.dordatix.base.kit.utils.KeyboardUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.base.kit.R;

public class SignUpDefaultEmailView extends ConstraintLayout implements SignUpEmailView {

    public Animation wiggleAnimation;

    public Button nextButton;

    public TextInputLayout textInputLayout;

    public TextInputEditText emailEditText;

    public Listener listener;

    public SignUpDefaultEmailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpDefaultEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.sign_up_email_view, this);
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        this.textInputLayout = findViewById(R.id.sign_up_view_email_text_layout);
        this.emailEditText = findViewById(R.id.sign_up_view_email_text);
        this.nextButton = findViewById(R.id.sign_up_view_next_button);
        // Focus goes to the email field and the keyboard is shown, so typing can start as soon as
        // the view is inflated.
        emailEditText.requestFocus();

        KeyboardUtils.setKeyboardVisible(getRootView(), context, true);

        // disable next button by default
        setNextEnabled(false);

        // Tapping the layout's background takes focus off the field and hides the keyboard.
        this.setOnClickListener(view -> {
            emailEditText.clearFocus();
            KeyboardUtils.setKeyboardVisible(getRootView(), context, false);
        });

        emailEditText.addTextChangedListener(createTextWatcher());

        emailEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's next action is handled, through the same path as the button;
            // returning false leaves every other action to its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onNextClicked(v);
                return true;
            }
            return false;
        });

        nextButton.setOnClickListener(this::onNextClicked);
    }

    public TextWatcher createTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reported after every change, including deleting down to empty text; the view
                // itself does no validation.
                if (listener != null) {
                    listener.onEmailTextChanged(editable.toString());
                }
            }
        };
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onNextClicked(View v) {
        // The button's enabled state is the only check: while it is disabled, the wiggle animation
        // plays on the input layout and the listener is not called.
        if (!nextButton.isEnabled()) {
            textInputLayout.startAnimation(wiggleAnimation);
        } else if (listener != null) {
            KeyboardUtils.setKeyboardVisible(v, getContext(), false);

            listener.onNextClicked(emailEditText.getText()
                    .toString());
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        // Half opacity makes the disabled state visible; enabled means full opacity.
        nextButton.setAlpha(enabled ? 1.0F : 0.5F);
    }

    @Override
    public View getView() {
        return this;
    }

}
