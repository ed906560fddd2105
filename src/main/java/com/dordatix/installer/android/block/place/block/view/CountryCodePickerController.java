/*
 * Builds the country selection screen around the hbb20 CountryCodePicker widget. createView
 * inflates the layout and stores the picker, its surrounding layout and the action button in
 * fields. Only then does it call setPicker, which needs those fields to be set already. Clicks on
 * the layout and on the button both go to a CountryCodeClickListener that holds this controller,
 * and the two are told apart by the index 0 or 1.
 */
package com.dordatix.installer.android.block.place.block.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hbb20.CountryCodePicker;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;

import app.installer.countrypicker.CountryCodeClickListener;

public class CountryCodePickerController extends BlockController implements com.dordatix.installer.android.block.place.block.CountryCodePicker.View {
    public CountryCodePicker countryCodePicker;
    public ViewGroup codePickerLayout;
    public Button actionButton;
    /**
     * Told of the country chosen on this screen; null means that none was chosen.
     */
    public SelectionListener selectionListener;

    public interface SelectionListener {
        void onCountrySelected(String countryNameCode);
    }

    @Override
    public final String getTitle() {
        return getApplicationContext().getString(R.string.LIA__INSTALLER_SETUP_TITLE_HK);
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.lia_country_code_picker, container, false);
        countryCodePicker = view.findViewById(R.id.country_code_picker);
        codePickerLayout = view.findViewById(R.id.code_picker_layout);
        actionButton = view.findViewById(R.id.action_button);

        setPicker();

        return view;
    }

    private void setPicker() {
        codePickerLayout.setOnClickListener(new CountryCodeClickListener(this,0));
        // Turns on the library's automatic country detection, so the picker can start on the
        // detected country instead of a fixed one.
        countryCodePicker.setAutoDetectedCountry(true);
        actionButton.setOnClickListener(new CountryCodeClickListener(this,1));
    }
}
