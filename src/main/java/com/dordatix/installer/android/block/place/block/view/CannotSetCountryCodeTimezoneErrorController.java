/*
 * Builds the screen shown when the country code and timezone cannot be set: a layout with a fixed
 * error message and one action button. The controller reports itself as not visible and reads its
 * title from a string resource through the application context. A click on the button goes to a
 * ClickListener built with this controller and the index 19.
 */
package com.dordatix.installer.android.block.place.block.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.invitation.ClickListener;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.place.block.CannotSetCountryCodeTimezoneError;
import com.dordatix.installer.android.conductor.BlockController;

public class CannotSetCountryCodeTimezoneErrorController extends BlockController implements CannotSetCountryCodeTimezoneError.View {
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
        View view = inflater.inflate(R.layout.lia_country_code_set_error, container, false);
        TextView errorText = view.findViewById(R.id.error_text);
        errorText.setText(R.string.LIA__COM_CANNOT_SET_COUNTRY_CODE_TIMEZONE_ERROR);

        View retryButton = view.findViewById(R.id.action_button);
        retryButton.setOnClickListener(new ClickListener(this, 19));

        return view;
    }

}
