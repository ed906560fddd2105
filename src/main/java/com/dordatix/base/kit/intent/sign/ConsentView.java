/*
 * Inflates a horizontal row with a checkbox and a label and copies the checkbox state into the
 * attached Consent's checked field. ConsentsView creates one row per visible consent. It assigns
 * the consent field first, then sets the initial checked state and the label text.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;

/**
 * A view for clickable text area.
 */
public class ConsentView extends LinearLayout {

    public final CheckBox checkBox;

    public final TextView label;

    public Consent consent;

    public ConsentView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.consent_view, this);

        // Setting the default orientation to be horizontal.
        setOrientation(HORIZONTAL);

        checkBox = findViewById(R.id.view_consent_check_box);
        label = findViewById(R.id.view_consent_label);

        // Setting the text clickable.
        label.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener dereferences consent, so consent must be assigned before the checkbox can
        // change. ConsentsView does so before calling setChecked, and CompoundButton fires this
        // only when the state actually changes.
        checkBox.setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
                    consent.checked = isChecked;
                }
            }
        );
    }
}
