/*
 * Click listener bound to a country-code picker controller, where the mode decides the reaction.
 */
package app.installer.countrypicker;

import android.view.View;

import com.dordatix.installer.android.block.place.block.view.CountryCodePickerController;

public final class CountryCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final CountryCodePickerController viewController;

    public CountryCodeClickListener(CountryCodePickerController countryCodePickerController, int mode) {
        this.mode = mode;
        this.viewController = countryCodePickerController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 reports a selection of null, so the controller's listener must accept
                // null; every other mode ignores the click.
                this.viewController.selectionListener.onCountrySelected(null);
                return;
            default:
                return;
        }
    }
}
