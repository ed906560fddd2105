/*
 * Wraps a CountryCodePicker in a clickable row. The picker's own click is turned off, and a tap
 * anywhere on the row opens its country dialog. Country changes go to a SignUpConsentsCallback
 * built on this view. Both constructors run initView, so countryPicker is set before
 * getSelectedCountryNameCode can be called.
 */
package com.dordatix.sign.consents;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;
import com.dordatix.zallevex.R;

/**
 * This widget contains a button that displays country selection.
 * <p>
 * Use setCountrySelectionListener to listen for the actual country selection.
 */
public class CountrySelectionView extends ConstraintLayout {

    public CountryCodePicker countryPicker;

    @Nullable
    public CountrySelectionListener listener = null;

    public interface CountrySelectionListener {
    }

    public CountrySelectionView(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountrySelectionView(final @NonNull Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public String getSelectedCountryNameCode() {
        return countryPicker.getSelectedCountryNameCode();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sign_up_country_selection_view, this);

        TypedValue outValue = new TypedValue();

        // Resolves the theme's selectable item background so the whole row shows the standard
        // touch feedback.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);

        setClickable(true);
        setBackgroundResource(outValue.resourceId);

        countryPicker = findViewById(R.id.sign_up_view_current_country);
        // With the picker itself not clickable, only the row's click listener below opens the
        // selection dialog.
        countryPicker.setCcpClickable(false);

        this.setOnClickListener(v -> countryPicker.launchCountrySelectionDialog());

        countryPicker.setOnCountryChangeListener(new SignUpConsentsCallback(this));
    }

    public void setCountrySelectionListener(@Nullable CountrySelectionListener listener) {
        // After storing the listener, onCountryChanged is called right away, so a newly set
        // listener is told the current selection without waiting for a change.
        this.listener = listener;
        getSelectedCountryNameCode();
        ((SignUpConsentsCallback) listener).onCountryChanged();
    }
}
