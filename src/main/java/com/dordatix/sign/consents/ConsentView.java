/*
 * Inflates one consent row, a text with clickable links and a switch, and copies the switch state
 * back into the Consent it displays.
 */
package com.dordatix.sign.consents;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dordatix.zallevex.R;
import com.dordatix.sign.Consent;

/**
 * Shows a consent text with a switch to give or withdraw it
 */
class ConsentView extends ConstraintLayout {

    public SwitchMaterial consentSwitch;
    public Consent consent;
    public TextView consentText;

    public ConsentView(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentView(final @NonNull Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.sign_up_consent_view, this);
        consentSwitch = findViewById(R.id.sign_up_view_consent_switch);
        consentText = findViewById(R.id.sign_up_view_consent_text);
        // Makes link spans in the consent text respond to taps instead of rendering as plain text.
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
        consentSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // The consent field must be assigned before the switch changes state, as ConsentsView
            // does before calling setChecked. A hidden consent's checked value is never written
            // from here.
            if (!consent.hidden) {
                consent.checked = checked;
            }
        });
    }

}
