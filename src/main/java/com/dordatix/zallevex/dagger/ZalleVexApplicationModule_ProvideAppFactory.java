package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.base.kit.App;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;
import com.dordatix.zallevex.ZallevexApp;

/**
 * Dagger factory type for the app binding of this module.
 */
public final class ZalleVexApplicationModule_ProvideAppFactory
{
    /**
     * The App of the kit layer, named from the app's resources and pointed at the URL provider's
     * base URL.
     */
    public static App<?> provideApp(ZalleVexApplicationModule instance, Context context,
                                    ZalleVexAppUrlProvider urlProvider)
    {
        return new ZallevexApp(context, urlProvider);
    }
}
