package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.intent.sign.SignConfiguration;
import com.dordatix.base.kit.password.zxcvbn.PasswordStrengthChecker;
import com.dordatix.mgt.MgtClient;


import java.util.EnumSet;

public final class ZalleVexApplicationModule_ProvideSignConfigurationFactory
{
    /**
     * Builds the sign configuration as ZalleVexApplicationModule.NoExcludedCountriesSignConfiguration,
     * which keeps the V2 behaviour but overrides the excluded-country list. Arguments are forwarded
     * in declaration order, and each call creates a new instance.
     */
    public static SignConfiguration provideSignConfiguration(
        ZalleVexApplicationModule instance,
        Context context,
        AuthManager authManager, MgtClient mgtClient, EnumSet mUserScopes, App<?> app, LogOutManager logOutManager, PasswordStrengthChecker passwordStrengthChecker, FormattedErrorManager formattedErrorManager)
    {
        return new ZalleVexApplicationModule.NoExcludedCountriesSignConfiguration(context, authManager, mgtClient, mUserScopes, app, logOutManager, passwordStrengthChecker, formattedErrorManager);
    }
}
