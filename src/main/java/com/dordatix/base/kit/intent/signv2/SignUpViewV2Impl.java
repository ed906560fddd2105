/*
 * Builds a multi-page sign-up screen inside a ViewFlipper: an email page, a password page with a
 * strength bar and five indication lines, then a page whose sign-up button is gated on consents.
 * The email next button's enabled state, toggled from outside by clearErrors and setEmailError,
 * decides whether showPasswordStep may advance. Text edits and consent events are forwarded to the
 * SignUpView.Listener set through setListener. setConsentSelection takes an externally computed
 * strength percentage and per-rule results and redraws the bar and indications. showPasswordStep
 * must run before setConsentSelection or setFirstPasswordIndication, because it builds the
 * indication arrays they index.
 */
package com.dordatix.base.kit.intent.signv2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.base.kit.intent.sign.Consent;
import com.dordatix.base.kit.intent.sign.SignUpView;
import com.dordatix.base.kit.intent.signv2.consents.ConsentsView;
import com.dordatix.base.kit.intent.signv2.consents.CountrySelectionView;
import com.dordatix.base.kit.utils.KeyboardUtils;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import app.callbacks3.CallbackAdapter;
import signin.view.SignUpButtonClickListener;
import signin.view.SignUpClickListener;
import signin.view.SignUpEditorActionListener;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SignUpViewV2Impl extends ConstraintLayout implements SignUpView {

    /**
     * Null until setListener is called; every forwarding path in this class checks it before
     * calling.
     */
    public SignUpView.Listener listener;
    public ViewFlipper viewFlipper;
    public TextInputLayout emailTextLayout;
    public TextInputEditText emailText;
    public Button emailNextButton;
    public ConsentsView consentsView;
    public Animation wiggleAnimation;
    public TextInputLayout passwordTextLayout;
    public TextInputEditText passwordText;
    public Button passwordNextButton;
    /**
     * Both arrays are built in showPasswordStep and are parallel by index; entry 0 is the length
     * line, written by setFirstPasswordIndication instead of from passwordIndicationTexts[0].
     */
    public TextView[] passwordIndications;
    public String[] passwordIndicationTexts;
    public ProgressBar passwordStrengthBar;
    public LoadingButton signUpButton;
    public CountrySelectionView countrySelectionView;
    /**
     * Index of the length indication; showPasswordStep also passes it as the initial length of 0.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Mirrors the password next button's enabled state: true once setConsentSelection reports a
     * strength of at least 75; onPasswordNextClicked reads it.
     */
    public boolean passwordValid;
    public List<Consent> consents;

    public SignUpViewV2Impl(Context context) {
        super(context);
    }

    public SignUpViewV2Impl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SignUpViewV2Impl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates getLayout() into this view, so that layout must contain every id looked up below.
     * The context is cast to AppCompatActivity to install the toolbar as its action bar, so the
     * view only works inside such an activity.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(getLayout(), this);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getContext();
        activity.setSupportActionBar(toolbar);
        activity.setTitle(getContext().getString(R.string.KIT__LOGIN_SIGN_UP_TITLE));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Animation
        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);

        viewFlipper = findViewById(R.id.view_flipper);
        emailTextLayout = findViewById(R.id.sign_up_view_email_text_layout);
        emailText = findViewById(R.id.sign_up_view_email_text);
        emailNextButton = findViewById(R.id.sign_up_view_email_next_button);

        passwordTextLayout = findViewById(R.id.sign_up_view_password_text_layout);
        passwordText = findViewById(R.id.sign_up_view_password_text);
        passwordNextButton = findViewById(R.id.sign_up_view_password_next_button);
        passwordStrengthBar = findViewById(R.id.password_strength_bar);

        signUpButton = findViewById(R.id.sign_up_view_signup_button);

        countrySelectionView = findViewById(R.id.sign_up_view_country_selection);

        consentsView = findViewById(R.id.sign_up_view_consents_list);

        // Stays disabled until clearErrors enables it; showPasswordStep treats a disabled button
        // as a rejected email.
        emailNextButton.setEnabled(false);

        setOnClickListener(new SignUpClickListener(this, context, 0));

        // Each email edit is reported through listener.onEmailSubmitted with the full text.
        emailText.addTextChangedListener(new EmailWatcher(this));
        emailText.setOnEditorActionListener(new SignUpEditorActionListener(this, 0));
        emailNextButton.setOnClickListener(new SignUpButtonClickListener(this, 0));
        countrySelectionView.setCountrySelectionListener(new CallbackAdapter(this, 14));
        consentsView.setListener(new ConsentsListener(this));
        signUpButton.setOnClickListener(new SignUpButtonClickListener(this, 1));

        emailText.requestFocus();
        KeyboardUtils.setKeyboardVisible(this, context, true);
    }

    @Override
    public final void refresh() {
        // Only wiggles the consents list; no data is reloaded.
        consentsView.startAnimation(wiggleAnimation);
    }

    public final void showPasswordStep(View view) {
        // A disabled email next button means the email is not accepted, so the field wiggles and
        // the page does not change.
        if (!emailNextButton.isEnabled()) {
            emailTextLayout.startAnimation(wiggleAnimation);

        } else {

            // Hide the keyboard
            KeyboardUtils.setKeyboardVisible(view, getContext(), false);

            // Go to password
            showNextPage();

            // The password page is set up only while its field is empty, so coming back to it with
            // text already typed keeps the existing listeners and indication texts.
            if (TextUtils.isEmpty(passwordText.getText())) {
                // Showing the keyboard
                Context context = getContext();
                passwordText.requestFocus();
                // Focus moves to the password field before the keyboard is shown against the root
                // view.
                KeyboardUtils.setKeyboardVisible(getRootView(), context, true);


                // Password text views
                passwordIndications = new TextView[]{findViewById(R.id.password_indication_1),
                        findViewById(R.id.password_indication_2),
                        findViewById(R.id.password_indication_3),
                        findViewById(R.id.password_indication_4),
                        findViewById(R.id.password_indication_5)};

                // Default rule texts, parallel to passwordIndications; index 0 is overwritten by
                // the formatted length line.
                passwordIndicationTexts = new String[]{context.getString(R.string.KIT__PWD_CONS_CHARACTERS),
                        context.getString(R.string.KIT__PWD_CONS_LOWERCASE),
                        context.getString(R.string.KIT__PWD_CONS_UPPERCASE),
                        context.getString(R.string.KIT__PWD_CONS_DIGIT),
                        context.getString(R.string.KIT__PWD_CONS_SPECIAL)};

                // Shows the length rule with a count of 0, since DEFAULT_INDEX is 0 and the field
                // is empty at this point.
                setFirstPasswordIndication(DEFAULT_INDEX);
                tintIndicationIcons();

                // The next button starts disabled until setConsentSelection reports a strength of
                // at least 75.
                passwordNextButton.setEnabled(false);
                passwordValid = false;

                // Replaces the click listener on this layout set in init, passing 1 instead of 0.
                setOnClickListener(new SignUpClickListener(this, context, 1));

                // Each password edit updates the length line and is passed on through
                // listener.onEmailChanged with the password text.
                passwordText.addTextChangedListener(new PasswordWatcher(this));
                passwordText.setOnEditorActionListener(new SignUpEditorActionListener(this, 1));
                passwordNextButton.setOnClickListener(new SignUpButtonClickListener(this, 2));
                passwordValid = false;
            }
        }
    }

    /**
     * Formats the length rule string with the given number as its argument; typing "abc1", for
     * example, shows it with 4. Requires passwordIndications to exist.
     */
    public void setFirstPasswordIndication(int length) {
        passwordIndications[DEFAULT_INDEX].setText(getContext().getString(R.string.KIT__PWD_CONS_CHARACTERS, Integer.toString(length)));
    }

    public final void onPasswordNextClicked(View view) {
        // Below a strength of 75, both the field and the bar wiggle; when the password is strong
        // but no listener is set, nothing happens.
        if (!passwordValid) {
            passwordTextLayout.startAnimation(wiggleAnimation);
            passwordStrengthBar.startAnimation(wiggleAnimation);
        } else if (listener != null) {
            KeyboardUtils.setKeyboardVisible(view, getContext(), false);
            showNextPage();
        }
    }

    /**
     * Subclasses may return another layout, as long as it holds every id that init and
     * showPasswordStep look up.
     */
    public int getLayout() {
        return R.layout.sign_up_view_v2;
    }

    /**
     * Gives each indication the check icon on its start side with half the default padding;
     * resetPasswordIndications strips these icons, so this restores them.
     */
    public final void tintIndicationIcons() {
        Context context = getContext();
        Drawable checkIcon = AppCompatResources.getDrawable(context, R.drawable.ic_check_icon);
        for (TextView indication : passwordIndications) {
            indication.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.default_padding_half));
            indication.setCompoundDrawablesRelativeWithIntrinsicBounds(checkIcon, null, null, null);
        }
    }

    /**
     * Left-to-right locales slide the next page in from the right and the current one out to the
     * left; right-to-left locales mirror this. handleBackPress uses the reversed pairs.
     */
    public final void showNextPage() {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
        } else {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
        }
        viewFlipper.showNext();
    }

    /**
     * Enables the sign-up button only when consents is non-null and every required consent is
     * checked. A null list disables it, and an empty list enables it. A disabled button is drawn
     * at half opacity.
     */
    public final void updateSignUpButton(List<Consent> consents) {
        boolean allMandatoryConsentsAccepted = false;
        if (consents != null) {
            allMandatoryConsentsAccepted = true;
            for (Consent consent : consents) {
                if (consent.required && !consent.isChecked()) {
                    allMandatoryConsentsAccepted = false;
                    break;
                }
            }
        }
        signUpButton.setEnabled(allMandatoryConsentsAccepted);
        signUpButton.setAlpha(allMandatoryConsentsAccepted ? 1f : 0.5f);
    }

    @Override
    public void setListener(SignUpView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void submit() {
        // nothing to do
    }

    @Override
    public void setEmailError(CharSequence error) {
        // The error text is not displayed; the only effect is disabling the email next button,
        // which blocks showPasswordStep.
        emailNextButton.setEnabled(false);
    }

    @Override
    public void setPasswordError(CharSequence error) {
        // nothing to do here
    }

    @Override
    public void setConfirmationPasswordError(CharSequence error) {
        // nothing to do here
    }

    @Override
    public final void resetForm() {
        // nothing to do here
    }

    @Override
    public final void clearErrors() {
        // Re-enables the email next button, undoing setEmailError.
        emailNextButton.setEnabled(true);
    }

    public void setExcludedCountries(List<String> excludedCountries) {
        countrySelectionView.setExcludedCountries(excludedCountries);
    }

    @Override
    public void setConsents(List<Consent> consents) {
        // Stores the list, hands it to the consents view, and recomputes the sign-up button
        // immediately instead of waiting for a change event.
        this.consents = consents;
        consentsView.setViewModel(consents);
        updateSignUpButton(consents);
    }

    /**
     * Redraws the password page from a strength percentage, per-rule results and extra hint texts.
     * conditions needs at least five entries, one per indication line. Examples: 50 disables the
     * next button, paints orange and shows rule or hint lines; 75 enables it and shows the good
     * message in green; 100 shows the excellent message in green.
     */
    @Override
    public final void setConsentSelection(int percentage, boolean[] conditions, Set<String> indications) {
        setStrengthBarColor(percentage);
        passwordStrengthBar.setProgress(percentage);

        // 75 is the threshold for both the next button and passwordValid, so 60 stays blocked and
        // 75 passes.
        boolean buttonEnabled = percentage >= 75;
        passwordNextButton.setEnabled(buttonEnabled);
        passwordValid = buttonEnabled;

        // At 50 or below, the lines show rules or hints; above 50, they are cleared and the first
        // line shows a strength message.
        if (percentage <= 50) {
            // Display password recommendations
            boolean conditionsVerified = true;
            for (boolean condition : conditions) {
                if (!condition) {
                    conditionsVerified = false;
                    break;
                }
            }

            // When every rule passes but hints remain, the lines are cleared and the hints fill
            // them in iteration order, coloured by strength.
            if (conditionsVerified && !indications.isEmpty()) {
                // All conditions are ok, display the remaining indications
                resetPasswordIndications();
                int index = 0;
                for (String indication : indications) {
                    // After the fifth hint the index stays at 5, so each further hint throws, logs
                    // a warning and is dropped.
                    try {
                        passwordIndications[index].setTextColor(getStrengthColor(percentage));
                        passwordIndications[index].setText(indication);
                        index++;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Logger.warn("Too much password indications, showing only the first 5 indications");
                    }
                }
            } else {
                // Otherwise the check icons are restored first, and each line then shows its rule
                // text, coloured as met or unmet.
                tintIndicationIcons();
                // Set the text to each TextView
                for (int i = 0; i < passwordIndications.length; i++) {
                    if (i == DEFAULT_INDEX) { // First indication is the length indication that is updated by the widget itself
                        setFirstPasswordIndication(passwordText.getText().length());
                    } else {
                        passwordIndications[i].setText(passwordIndicationTexts[i]);
                    }
                    int color;
                    // Met and unmet rules take different theme colours, and the chosen colour also
                    // tints that line's icon below.
                    if (conditions[i]) {
                        color = AttrUtils.getThemeColor(getContext(), R.attr.nuiColorText1, R.color.nui_default_text_1);
                    } else {
                        color = AttrUtils.getThemeColor(getContext(), R.attr.nuiColorText4, R.color.nui_default_text_4);
                    }
                    passwordIndications[i].setTextColor(color);
                    //NOSONAR We need to update the check icon : nothing to do about this !
                    for (Drawable compoundDrawable : passwordIndications[i].getCompoundDrawables()) {
                        if (compoundDrawable != null) {
                            // A fresh copy from the constant state is mutated before tinting, so
                            // the colour filter does not spread to the other lines' check icons.
                            Drawable drawable = compoundDrawable.getConstantState().newDrawable();
                            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            passwordIndications[i].setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }
                }
            }
        } else {
            // Display password strength message. This will erase any recommendation message
            resetPasswordIndications();
            // In this branch the colour is always green, because only 0, 25 and 50 map to other
            // colours.
            passwordIndications[DEFAULT_INDEX].setTextColor(getStrengthColor(percentage));
            // Values from 51 to 75 show the good message; anything above 75 shows excellent.
            if(percentage <= 75){
                passwordIndications[DEFAULT_INDEX].setText(getContext().getString(R.string.KIT__PWD_GOOD));
            }else {
                passwordIndications[DEFAULT_INDEX].setText(getContext().getString(R.string.KIT__PWD_EXCELLENT));
            }
        }
    }

    private void resetPasswordIndications() {
        // Blanks every line and strips its icons; tintIndicationIcons must run before the icons
        // can be recoloured again.
        for (TextView passwordIndication : passwordIndications) {
            passwordIndication.setText("");
            passwordIndication.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Returns false on the first page so the caller handles back itself. On later pages it slides
     * back one page, with showNextPage's directions reversed, and consumes the press.
     */
    @Override
    public final boolean handleBackPress() {
        if (viewFlipper.getDisplayedChild() == 0) {
            return false;
        } else {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
                viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
                viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
            } else {
                viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
                viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
            }
            viewFlipper.showPrevious();
            return true;
        }
    }

    public void setStrengthBarColor(int percentage) {
        // Tints the bar's progress drawable in place with the same colour used for the strength
        // text.
        int color = getStrengthColor(percentage);
        passwordStrengthBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Only exactly 0 or 25 maps to red and exactly 50 to orange. Any other value, 30 or 100
     * included, maps to green.
     */
    public final int getStrengthColor(int percentage) {
        int colorRes;
        switch (percentage) {
            case 0:
            case 25:
                colorRes = R.color.red_alert;
                break;
            case 50:
                colorRes = R.color.orange_alert;
                break;
            default:
                colorRes = R.color.green_confirmation;
        }
        return getResources().getColor(colorRes);
    }

    /**
     * Recomputes the sign-up button on every consent change; on attach, passes the selected
     * country name code through listener.onPasswordChanged.
     */
    private static class ConsentsListener implements ConsentsView.Listener {
        public final SignUpViewV2Impl signUpView;

        public ConsentsListener(SignUpViewV2Impl signUpView) {
            this.signUpView = signUpView;
        }

        @Override
        public final void onConsentsChanged(List<Consent> consents) {
            this.signUpView.updateSignUpButton(consents);
        }

        @Override
        public final void onAttached() {
            if (this.signUpView.listener != null) {
                this.signUpView.listener.onPasswordChanged(this.signUpView.countrySelectionView.getSelectedCountryNameCode());
            }
        }
    }

    /**
     * Reports the full email text after each edit through listener.onEmailSubmitted; the other two
     * callbacks do nothing.
     */
    private static class EmailWatcher implements TextWatcher {
        public final SignUpViewV2Impl signUpView;

        public EmailWatcher(SignUpViewV2Impl signUpView) {
            this.signUpView = signUpView;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            if (this.signUpView.listener != null) {
                this.signUpView.listener.onEmailSubmitted(editable.toString());
            }
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }
    }

    /**
     * After each edit, updates the length line from the current length, then passes the full
     * password text through listener.onEmailChanged.
     */
    private static class PasswordWatcher implements TextWatcher {
        public final SignUpViewV2Impl signUpView;

        public PasswordWatcher(SignUpViewV2Impl signUpView) {
            this.signUpView = signUpView;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            this.signUpView.setFirstPasswordIndication(editable.length());
            if (this.signUpView.listener != null) {
                this.signUpView.listener.onEmailChanged(editable.toString());
            }
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }
    }
}
