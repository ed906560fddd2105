/*
 * Custom TextInputLayout that, on construction, inflates its own child layout into itself, keeps a
 * reference to the HomeKitNameEditText found in it, and forwards focus, validation-model and name
 * calls to that field. Both constructors go through inflateLayout, so homeKitNameInput is set
 * before any other method can be called.
 */
package com.dordatix.installer.request.android.block.ui.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.zallevex.R;

/**
 * Layout wrapping the HomeKit name text input.
 */
public class HKNameTextInputLayout extends TextInputLayout {

    /**
     * Assigned in inflateLayout from the inflated layout; every forwarding method below
     * dereferences it.
     */
    public HomeKitNameEditText homeKitNameInput;

    public HKNameTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HKNameTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        // Inflating with this as the root attaches the layout's views as children of this layout,
        // which is why findViewById on this finds the input next.
        LayoutInflater.from(context).inflate(R.layout.lir_view_hk_textinputlayout, this);
        homeKitNameInput = (HomeKitNameEditText) findViewById(R.id.homekit_name_input);
        AnimationUtils.loadAnimation(context, R.anim.kit_wiggle);
        setupListener();
    }

    public final void setupListener() {
        homeKitNameInput.setListener(new HomeKitNameEditText.Listener() {

        });
    }


    public void setTextEditorListener(TextEditorListener listener) {
    }

    public void dropFocus() {
        homeKitNameInput.loseFocus();
    }

    public void applyViewModel(HomeKitNameValidationParameters policy, String errorMessage) {
        homeKitNameInput.setViewModel(policy, errorMessage);
    }

    public String getName() {
        return homeKitNameInput.getName();
    }

    public interface TextEditorListener {

    }
}
