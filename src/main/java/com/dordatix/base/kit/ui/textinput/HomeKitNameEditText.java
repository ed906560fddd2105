package com.dordatix.base.kit.ui.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.dordatix.base.kit.App;
import com.dordatix.base.request.api.HomeKitNameRuler;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;

import javax.inject.Inject;

import app.textinput.EditorActionListener;
import app.textinput.HomeKitNameKeyListener;

/**
 * An ExtendedEditText to write the HomeKit name of a device, validated on every text change.
 */
public class HomeKitNameEditText extends Hilt_HomeKitNameEditText {
    /**
     * Filled by inject(); left null when the view is built in edit mode.
     */
    @Inject public App<?> app;
    public static final int DEFAULT_INDEX = 0;

    public interface Listener {
        void onNameValid();
        void onNameChanged(String name);
        void onNameError(String error);
        void onFocusLost();
    }

    public InputMethodManager inputMethodManager;
    public HomeKitNameValidationParameters validationParameters;
    public Listener listener;

    /**
     * For this signature the superclass constructor already injects, so only the listeners are
     * attached here.
     */
    public HomeKitNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpListeners(context);
    }

    /**
     * The matching superclass constructor does not inject, so injection is requested here before
     * the listeners are attached.
     */
    public HomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inject();
        }
        setUpListeners(context);
    }

    public HomeKitNameEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpListeners(context);
    }

    /**
     * Initialize the Listeners on the text field.
     * @param context context of the editText
     */
    public final void setUpListeners(Context context) {
        // Kept so hideKeyboard() can reach the input method manager later.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Validation listener
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Surrounding whitespace is ignored, so "  abc " is validated as "abc"; the text
                // in the field is left unchanged.
                final String name = editable.toString().trim(); // Trim the name before validating it
                validate(name);
            }
        });

        setOnEditorActionListener(new EditorActionListener(this, 0));
        setOnKeyListener(new HomeKitNameKeyListener(this));
        setOnFocusChangeListener(new HomeKitNameFocusListener(this));
    }

    /**
     * Method to force the hiding of the keyboard.
     */
    public final void hideKeyboard() {
        // The keyboard is hidden and focus dropped only while this field holds focus.
        if (isFocused()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            clearFocus();
        }
    }

    /**
     * Raises an error on the listener.
     * @param errorMsg the error message to display
     */
    public final void notifyError(String errorMsg) {
        // Errors are dropped when no listener is set.
        if (listener != null) {
            listener.onNameError(errorMsg);
        }
    }

    /**
     * Validates a name and informs the clients through listeners.
     * @param name the name that needs to be validated
     * @return true if the name is valid or if no validation parameters were supplied
     */
    public final boolean validate(String name) {
        // Without parameters every name passes, so getName() then returns the trimmed text as is.
        if (validationParameters == null) {
            Logger.warn("No HomeKit naming validation parameters were supplied before validation request.");
            return true;
        }
        // Ordinal of the validation result
        switch (HomeKitNameRuler.INSTANCE.validateName(validationParameters, name).ordinal()) {
            // Only ordinal 0 counts as valid, and it is the only path that reaches onNameValid().
            case 0:
                if (listener != null) {
                    listener.onNameValid();
                }
                return true;

            case 2:
                notifyError(getContext().getString(R.string.KIT__ERROR_EMPTY_FIELD));
                return false;

            case 1:
                notifyError(getContext().getString(R.string.KIT__COM_NAME_ALREADY_USED));
                return false;

            case 6:
                // The counter message shows the trimmed length against
                // HomeKitNameRuler.MAX_NAME_LENGTH.
                notifyError(getContext().getString(R.string.character_counter_pattern, name.length(),
                        HomeKitNameRuler.MAX_NAME_LENGTH));
                return false;

            case 3:
                notifyError(getContext().getString(R.string.KIT__HK_NAME_INVALID_FIRST_CHAR_ERR_REASON));
                return false;

            case 4:
                notifyError(getContext().getString(R.string.KIT__HK_NAME_INVALID_LAST_CHAR_ERR_REASON));
                return false;

            case 5:
                notifyError(getContext().getString(R.string.KIT__HK_NAME_INVALID_CHAR_ERR_REASON));
                return false;

            default:
                notifyError(getContext().getString(R.string.KIT__COM_API_PROHIBITTED_STRING_ERROR_MESSAGE));
                return false;
        }
    }

    /**
     * An utility method to get the name if it is valid (useful for fast checks).
     * @return the name if it is valid, null otherwise
     */
    public String getName() {
        // Validation runs here too, so calling getName() also fires the listener callbacks.
        final String name = getText().toString().trim();
        return validate(name) ? name : null;
    }

    /**
     * Passing null stops the callbacks; validation itself still runs.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
