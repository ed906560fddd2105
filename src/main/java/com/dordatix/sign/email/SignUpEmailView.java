package com.dordatix.sign.email;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.zallevex.R;
import com.dordatix.sign.KeyboardUtils;

/**
 * Custom ConstraintLayout containing the email field of the sign up
 */
public class SignUpEmailView extends ConstraintLayout {

    // Constants

    public static final int INITIAL_STATE = 0;

    // Member variables

    public TextInputLayout emailLayout;

    public TextInputEditText emailInput;

    public View nextButton;

    public Animation shakeAnimation;

    public Listener listener;

    // Public methods

    /**
     * Constructor
     *
     * @param context the context to build the view
     * @param attrs   the set of attributes from XML
     */
    public SignUpEmailView(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public SignUpEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate the view
        LayoutInflater.from(context).inflate(R.layout.sign_up_email_view, this);

        // Get the padding
        int padding = getResources().getDimensionPixelOffset(R.dimen.default_padding);

        // Load the animation
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.wiggle);

        // Bind the views
        emailLayout = findViewById(R.id.sign_up_view_email_text_layout);
        // These lookups depend on the layout being inflated above.
        emailInput = findViewById(R.id.sign_up_view_email_text);
        nextButton = findViewById(R.id.sign_up_view_next_button);

        // Focus on the first field and open the keyboard
        emailInput.requestFocus();
        // The keyboard is requested while the view is still being built, through the root view.
        KeyboardUtils.setKeyboardVisible(getRootView(), context, true);

        // Disable the next button at the beginning
        setNextEnabled(false);

        // Hide the keyboard when the view is clicked
        findViewById(R.id.sign_up_email_view).setOnClickListener(view -> KeyboardUtils.setKeyboardVisible(this, context, false));

        // Set the listeners
        emailInput.addTextChangedListener(new EmailWatcher(this));

        // Every editor action, whatever its id, goes to onNextClicked and is consumed.
        emailInput.setOnEditorActionListener((textView, actionId, event) -> {
            onNextClicked(textView);
            return true;
        });

        nextButton.setOnClickListener(this::onNextClicked);

        // Set the padding
        setPadding(padding, padding, padding, padding);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Private methods

    public final void setNextEnabled(boolean enabled) {
        // The button's enabled state is also the validity flag that onNextClicked reads. Disabled
        // is shown at half alpha.
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1 : 0.5F);
    }

    public final void onNextClicked(View view) {
        // Reached from the keyboard action even while the button is disabled. The shake then
        // signals an invalid email.
        if (!nextButton.isEnabled()) {
            emailLayout.startAnimation(shakeAnimation);
        } else if (listener != null) {
            // The keyboard is hidden before forwarding. With no listener, nothing happens and the
            // keyboard stays open.
            KeyboardUtils.setKeyboardVisible(view, getContext(), false);

            listener.onNextClicked(emailInput.getText().toString());
        }
    }

    // Interface

    /**
     * Listener of SignUpEmailView interactions
     */
    public interface Listener {
        void onEmailChanged(String email);

        void onNextClicked(String email);
    }

    /**
     * Class listening on the email input field
     */
    private static class EmailWatcher implements TextWatcher {

        public final SignUpEmailView view;

        public EmailWatcher(SignUpEmailView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            // Nothing
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Nothing
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Forwards the full text after every change. Changes are dropped while no listener is set,
            // so the Next button then keeps its last state.
            if (view.listener != null) {
                String email = editable.toString();
                view.listener.onEmailChanged(email);

            }
        }
    }
}
