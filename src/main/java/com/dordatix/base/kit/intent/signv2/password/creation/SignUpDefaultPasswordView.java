/*
 * Custom layout for choosing a password during sign-up, with five indication rows and a strength
 * bar under the field. Every edit rewrites the first row with the current character count and then
 * passes the text to the listener. Validity is set from outside through setNextEnabled, which also
 * updates passwordValid, and setStrengthBarColor tints the bar for a given strength. Pressing
 * next, by button or keyboard action, shakes the field and bar while the password is not valid.
 * Otherwise it hides the keyboard and hands the text to the listener.
 */
package com.dordatix.base.kit.intent.signv2.password.creation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dordatix.base.kit.utils.KeyboardUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.base.kit.R;

public class SignUpDefaultPasswordView extends ConstraintLayout implements SignUpPasswordView {

    public Button nextButton;

    public SignUpPasswordView.Listener listener;

    public TextInputEditText passwordEditText;

    public TextInputLayout textInputLayout;

    public Animation wiggleAnimation;

    /**
     * Five rows filled in initView in a fixed order; index 0 is the character-count row that
     * setFirstPasswordIndication rewrites.
     */
    public TextView[] indicationViews;

    /**
     * Texts for the five rows, loaded in the same order as indicationViews.
     */
    public String[] indicationTexts;

    public ProgressBar strengthBar;

    /**
     * Mirrors the state last given to setNextEnabled; onNextClicked checks this flag rather than
     * the button.
     */
    public boolean passwordValid;

    public SignUpDefaultPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignUpDefaultPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sign_up_password_creation_view, this);
        this.wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        this.textInputLayout = this.findViewById(R.id.sign_up_view_password_text_layout);
        this.passwordEditText = this.findViewById(R.id.sign_up_view_password_text);
        this.nextButton = this.findViewById(R.id.sign_up_view_next_button);
        this.strengthBar = this.findViewById(R.id.password_strength_bar);
        this.passwordEditText.requestFocus();
        KeyboardUtils.setKeyboardVisible(getRootView(), context, true);

        this.indicationViews = new TextView[5];
        this.indicationViews[0] = this.findViewById(R.id.password_indication_1);
        this.indicationViews[1] = this.findViewById(R.id.password_indication_2);
        this.indicationViews[2] = this.findViewById(R.id.password_indication_3);
        this.indicationViews[3] = this.findViewById(R.id.password_indication_4);
        this.indicationViews[4] = this.findViewById(R.id.password_indication_5);

        this.indicationTexts = new String[5];
        this.indicationTexts[0] = context.getString(R.string.KIT__PWD_CONS_CHARACTERS);
        this.indicationTexts[1] = context.getString(R.string.KIT__PWD_CONS_LOWERCASE);
        this.indicationTexts[2] = context.getString(R.string.KIT__PWD_CONS_UPPERCASE);
        this.indicationTexts[3] = context.getString(R.string.KIT__PWD_CONS_DIGIT);
        this.indicationTexts[4] = context.getString(R.string.KIT__PWD_CONS_SPECIAL);

        // Row 0 starts out with the count text for zero characters, before any edit arrives.
        this.setFirstPasswordIndication(0);

        // Must run after all five rows are looked up, since it walks the whole array.
        applyIndicatorIcons();

        setNextEnabled(false);

        this.setOnClickListener(view -> {
            passwordEditText.clearFocus();
            KeyboardUtils.setKeyboardVisible(getRootView(), context, false);
        });

        passwordEditText.addTextChangedListener(createTextWatcher());

        passwordEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onNextClicked(view);
                return true;
            }
            return false;
        });
        nextButton.setOnClickListener(this::onNextClicked);

        // Agrees with setNextEnabled(false) above; the password counts as invalid until next is
        // enabled from outside.
        this.passwordValid = false;
        // The input layout, which draws the hint and floating label, gets the semibold font
        // resource.
        Typeface sCoreSansMedium = ResourcesCompat.getFont(context, R.font.kit_proxima_nova_semibold);
        this.textInputLayout.setTypeface(sCoreSansMedium);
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
                // The row updates before the listener hears the new text; for example, typing a
                // fifth character shows 5, and an empty field shows 0.
                setFirstPasswordIndication(editable.length());
                if (listener != null)
                    listener.onPasswordTextChanged(editable.toString());
            }
        };
    }

    /**
     * Maps a strength to a color: 0 or 25 gives red, 50 gives orange, and every other value, such
     * as 30, 75 or 100, gives green. Only those exact values match.
     */
    public int getStrengthColor(int strength) {
        int colorId;

        switch (strength) {
            case 0:
            case 25:
                colorId = R.color.red_alert;
                break;
            case 50:
                colorId = R.color.orange_alert;
                break;
            default:
                colorId = R.color.green_confirmation;
                break;
        }

        return getResources().getColor(colorId);
    }

    public void setListener(SignUpPasswordView.Listener listener) {
        this.listener = listener;
    }

    public void setFirstPasswordIndication(int charAmount) {
        // The count is passed as a string argument to the format resource, so 8 typed characters
        // puts 8 into the text; only row 0 changes.
        String indication1Text = getContext().getString(R.string.KIT__PWD_CONS_CHARACTERS, Integer.toString(charAmount));
        this.indicationViews[0].setText(indication1Text);
    }

    public void setIndicatorIcon(TextView textView, Drawable drawable) {
        // The drawable goes in the start slot, which is the left side in left-to-right layouts and
        // the right side in right-to-left ones.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void applyIndicatorIcons() {
        // One drawable instance is loaded and shared by all the rows.
        final Drawable checkIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check_icon);
        for (TextView textView : this.indicationViews) {
            // The gap between icon and text is the half default padding dimension, truncated to
            // whole pixels.
            textView.setCompoundDrawablePadding((int) getContext()
                    .getResources()
                    .getDimension(R.dimen.default_padding_half));
            setIndicatorIcon(textView, checkIcon);
        }
    }

    public void onNextClicked(View v) {
        // Uses passwordValid rather than the button, so keyboard next and the button behave the
        // same; when invalid, both the field and the strength bar wiggle and the listener is not
        // called.
        if (!passwordValid) {
            textInputLayout.startAnimation(wiggleAnimation);
            strengthBar.startAnimation(wiggleAnimation);
        } else if (listener != null) {
            KeyboardUtils.setKeyboardVisible(v, getContext(), false);

            listener.onNextClicked(passwordEditText.getText()
                    .toString());
        }
    }

    public void setNextEnabled(boolean enabled) {
        this.nextButton.setEnabled(enabled);
        this.nextButton.setAlpha(enabled ? 1.0F : 0.5F);
        // The flag is kept in step with the button so that onNextClicked sees the same state.
        this.passwordValid = enabled;
    }

    public void setStrengthBarColor(int strength) {
        int strengthColor = getStrengthColor(strength);
        // SRC_IN paints the progress drawable in the chosen colour while keeping its shape; for
        // example, strength 50 turns it orange.
        strengthBar.getProgressDrawable().setColorFilter(strengthColor, PorterDuff.Mode.SRC_IN);
    }
}
