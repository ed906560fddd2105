package com.dordatix.installer.android.block.timezone;

import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.util.TimeZone;

/**
 * Sets the phone's time zone id (for example "Europe/Paris") as the time zone the device is
 * configured with.
 */
public class GetDefaultTimeZone extends Block {

    public GetDefaultTimeZone() {
        addInput(SharedParameters.ieTimeZone);
    }

    @Override
    public void execute() {
        String timeZone = TimeZone.getDefault().getID();
        Logger.info("Default time zone: " + timeZone);
        setParameter(SharedParameters.ieTimeZone, timeZone);
        done();
    }
}
