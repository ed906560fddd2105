package com.dordatix.installer.request.android.block.home.createhome;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.logger.Logger;

/**
 * Ends the block whichever way the IP-based location request turns out.
 */
class CreateHome$3 implements DeviceClient.DeviceResponse
{
    public final CreateHome home;

    public CreateHome$3(final CreateHome home)
    {
        this.home = home;
    }

    @Override
    public final void onSuccess(Object ignored)
    {
        Logger.info("Send location by ip succeeded");
        this.home.finish(CreateHome.Case.HOME_CREATED);
    }

    /**
     * A failure is only logged: the home was already renamed, so the block still ends as
     * HOME_CREATED.
     */
    @Override
    public final boolean onError(RequestError error)
    {
        Logger.error("Send location by ip failure", error);
        this.home.finish(CreateHome.Case.HOME_CREATED);
        return true;
    }
}
