package com.dordatix.base.kit.intent.signv2.consents;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The country button of the one-page sign-up form. The listener is only kept: the form reads the
 * selected country when it needs it.
 */
public class CountrySelectionView extends com.dordatix.sign.consents.CountrySelectionView {

    public CountrySelectionView(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountrySelectionView(final @NonNull Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCountrySelectionListener(@Nullable CountrySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Countries the picker does not offer, as name codes ("US", "FR").
     */
    public void setExcludedCountries(List<String> excludedCountries) {
        countryPicker.setExcludedCountries(TextUtils.join(",", excludedCountries));
    }
}
