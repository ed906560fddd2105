/*
 * Switch block that checks the device's location service and picks exactly one of three branches:
 * NOT_AVAILABLE when the system returns no LocationManager, OFF when LocationUtils reports
 * location disabled, otherwise ON. Its only input is the application context, and it writes no
 * outputs.
 */
package com.dordatix.installer.android.block.location;

import android.content.Context;
import android.location.LocationManager;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Check location status of mobile phone
 * @see LocationManager
 */
public class CheckPhoneLocationStatus extends BaseSwitchBlock {

    public CheckPhoneLocationStatus() {
        addInput(InstallerParameters.applicationContext);
    }

    @Override
    public final void evaluate(BlockContext blockContext) {
        Context context = getParameter(InstallerParameters.applicationContext);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // This is checked first, so LocationUtils is only asked when the location service exists.
        // Each branch returns right after selecting, so only one case is ever chosen.
        if (locationManager == null) {
            Logger.warning("Location is not available");
            selectBranch(Case.NOT_AVAILABLE);
            return;
        }
        if (!LocationUtils.isLocationEnabled(context)) {
            Logger.info("Location is off");
            selectBranch(Case.OFF);
            return;
        }

        Logger.info("Location is already enabled");
        selectBranch(Case.ON);
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    public enum Case {
        ON,
        OFF,
        NOT_AVAILABLE
    }
}
