package com.dordatix.zallevex.dagger.configurations;

import com.dordatix.base.application.AppType;
import com.dordatix.base.tools.ApplicationParameters;

/**
 * Fixes the app type to Zallevex. It holds no state, so load and save have nothing to persist.
 */
public class ZalleVexApplicationParameters implements ApplicationParameters
{
    
    @Override
    public final AppType getAppType()
    {
        return AppType.Zallevex;
    }

    @Override
    public final void load()
    {
        // Nothing to do.
    }

    @Override
    public final void save()
    {
        // Nothing to do.
    }

}
