package com.dordatix.base.kit.ui.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;

/**
 * Text input for a HomeKit name (home, room or module): wraps a HomeKitNameEditText, shows its
 * validation error under the field and tells a TextEditorListener about edits.
 */
public class HomeKitNameTextInputView extends TextInputLayout {

    /**
     * Told when the user starts editing (once per text set by code) and of every trimmed text.
     */
    public interface TextEditorListener {
        void onEditStarted();

        void onNameChanged(String name);
    }

    public final HomeKitNameEditText nameEditText;
    public TextEditorListener editorListener;
    /**
     * True while the text is being set by code, so that no edit is reported for it.
     */
    public boolean settingText;
    public boolean editStarted;

    public HomeKitNameTextInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeKitNameTextInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nameEditText = new HomeKitNameEditText(getContext(), null);
        addView(nameEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameEditText.setListener(new HomeKitNameEditText.Listener() {
            @Override
            public void onNameValid() {
                setError(null);
            }

            @Override
            public void onNameChanged(String name) {
            }

            @Override
            public void onNameError(String error) {
                setError(error);
            }

            @Override
            public void onFocusLost() {
            }
        });
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (settingText || editorListener == null) {
                    return;
                }
                if (!editStarted) {
                    editStarted = true;
                    editorListener.onEditStarted();
                }
                editorListener.onNameChanged(editable.toString().trim());
            }
        });
    }

    public void setTextEditorListener(TextEditorListener listener) {
        this.editorListener = listener;
    }

    /**
     * Sets the rules the name is checked against and the text shown (null clears the field). The
     * text is checked at once, so an invalid one shows its error.
     */
    public void setParametersAndText(HomeKitNameValidationParameters parameters, String text) {
        nameEditText.validationParameters = parameters;
        settingText = true;
        try {
            nameEditText.setText(text);
        } finally {
            settingText = false;
        }
        editStarted = false;
        if (text != null) {
            nameEditText.setSelection(nameEditText.length());
        }
    }

    /**
     * Sets a room name of the home (a new room: no room id to leave out of the uniqueness check).
     */
    public void setName(Home home, String name) {
        setParametersAndText(new HomeKitNameValidationParameters.RoomValidationParameters(home, null), name);
    }

    /**
     * The trimmed text when it is a valid name, null otherwise (the error is then shown).
     */
    public String getName() {
        return nameEditText.getName();
    }

    /**
     * Whether name passes the current rules; the field shows the result.
     */
    public boolean validateName(String name) {
        return nameEditText.validate(name);
    }
}
