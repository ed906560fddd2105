package com.dordatix.installer.netcom.android.block.setie;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.util.Locale;

/**
 * Sets the phone's country (ISO 3166 code, for example "FR") as the country the device is
 * configured with: the mobile network's country, else the SIM's, else the phone's locale.
 */
public class GetCountryCode extends Block {

    public GetCountryCode() {
        addInput(SharedParameters.ieCountryInfo);
    }

    @Override
    public void execute() {
        Context context = getRequiredParameter(InstallerParameters.applicationContext);
        String country = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        country = country.toUpperCase(Locale.ROOT);
        Logger.info("Country code: " + country);
        setParameter(SharedParameters.ieCountryInfo, country);
        done();
    }
}
