/*
 * Builds a vertical list with one ConsentView per non-hidden Consent and applies a text appearance
 * read from XML. When attached, it passes the country shown by the sign-up view to the sign-up
 * interactor. That attach step casts the listener to SignUpConsentsCallback and its target to
 * SignUpConsentsView, and runs only when a listener is set.
 */
package com.dordatix.sign.consents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.sign.Consent;
import com.dordatix.zallevex.R;

import java.util.List;

/**
 * Shows the information about the data used by the application
 */
public class ConsentsView extends LinearLayout {

    @Nullable
    public ConsentsView.Listener listener;
    public int textAppearance;

    public ConsentsView(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsentsView(final @NonNull Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SignConsentsView);
        try {
            // -1 marks that no text appearance was given in XML, and setViewModel then keeps the
            // row's inflated text style.
            textAppearance = typedArray.getResourceId(0, -1);
        } finally {
            typedArray.recycle();
        }
    }

    public void setListener(@Nullable ConsentsView.Listener listener) {
        this.listener = listener;
    }

    public void setViewModel(@NonNull List<Consent> consentsViewModel) {
        // Clearing first means a second call replaces the rows instead of appending to them, and
        // an empty list leaves the view empty.
        removeAllViews();
        for (Consent consent : consentsViewModel) {
            if (!consent.hidden) {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                ConsentView consentView = new ConsentView(getContext(), null);
                // The consent is assigned before setChecked so the row's switch listener has a
                // consent to write into if the state changes.
                consentView.consent = consent;
                // For the non-hidden consents shown here, isChecked equals the checked field.
                consentView.consentSwitch.setChecked(consent.isChecked());
                consentView.consentText.setText(consent.text);
                consentView.setLayoutParams(layoutParams);
                if (textAppearance != -1) {
                    consentView.consentText.setTextAppearance(consentView.getContext(), textAppearance);
                }
                addView(consentView);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The field is copied to a local before the null check and the casts below.
        Listener listener = this.listener;
        if (listener != null) {
            // Reports the selected country to the sign-up interactor once attached
            SignUpConsentsView signUpConsentsView = (SignUpConsentsView) ((SignUpConsentsCallback) listener).target;
            SignUpConsentsView.Listener viewListener = signUpConsentsView.listener;
            if (viewListener != null) {
                String selectedCountryNameCode = signUpConsentsView.countrySelectionView.getSelectedCountryNameCode();
                ((SignUpConsentsActivity.ConsentsViewListener) viewListener).activity.interactor.setCountry(selectedCountryNameCode);
            }
        }
    }

    /**
     * Listener of this consents board, used when the view is attached
     */
    public interface Listener {
    }
    
}
