package com.dordatix.zallevex.dagger;

import com.dordatix.android.kit.zallevex.utils.ZalleVexUrlProvider;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;

/**
 * Adapts the fields of ZalleVexAppUrlProvider to the ZalleVexUrlProvider interface.
 */
class ZalleVexApplicationModule$3 implements ZalleVexUrlProvider
{
    public final ZalleVexAppUrlProvider zalleVexAppUrlProvider;

    public ZalleVexApplicationModule$3(ZalleVexAppUrlProvider zalleVexAppUrlProvider)
    {
        this.zalleVexAppUrlProvider = zalleVexAppUrlProvider;
    }


    @Override
    public final String getSettingsUrl()
    {
        return zalleVexAppUrlProvider.getSettingsUrl();
    }


    /**
     * The support URL comes from legacySettingsUrl, not from a separate support field.
     */
    @Override
    public final String getSupportUrl()
    {
        return zalleVexAppUrlProvider.getLegacySettingsUrl();
    }
}
