package com.dordatix.sign.consents;

import com.hbb20.CountryCodePicker;

/**
 * Relays country changes up the sign-up consents views. Given to a CountrySelectionView's picker
 * (target is that CountrySelectionView), it passes a picked country to the view's own listener.
 * Given to a SignUpConsentsView's consents board and country selection (target is that
 * SignUpConsentsView), it reports the selected country to that view's listener.
 */
public final class SignUpConsentsCallback implements CountryCodePicker.OnCountryChangeListener,
        ConsentsView.Listener, CountrySelectionView.CountrySelectionListener {
    public final Object target;

    public SignUpConsentsCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onCountrySelected() {
        CountrySelectionView countrySelectionView = (CountrySelectionView) target;
        if (countrySelectionView.listener != null) {
            ((SignUpConsentsCallback) countrySelectionView.listener).onCountryChanged();
        }
    }

    /**
     * The country selection of the target SignUpConsentsView changed, or was just set.
     */
    public void onCountryChanged() {
        SignUpConsentsView signUpConsentsView = (SignUpConsentsView) target;
        if (signUpConsentsView.listener != null) {
            signUpConsentsView.listener.onCountrySelected(signUpConsentsView.countrySelectionView.getSelectedCountryNameCode());
        }
    }
}
