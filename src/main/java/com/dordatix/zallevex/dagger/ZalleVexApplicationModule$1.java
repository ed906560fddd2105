package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.intent.signv2.SignConfigurationV2Impl;
import com.dordatix.base.kit.password.zxcvbn.PasswordStrengthChecker;
import com.dordatix.mgt.MgtClient;

import java.util.EnumSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Sign configuration that passes everything to SignConfigurationV2Impl and changes only the
 * excluded-country list.
 */
class ZalleVexApplicationModule$1 extends SignConfigurationV2Impl
{
    public ZalleVexApplicationModule$1(
            Context context,
            AuthManager authManager,
            MgtClient mgtClient,
            EnumSet mUserScopes,
            App app,
            LogOutManager logOutManager,
            PasswordStrengthChecker passwordStrengthChecker,
            FormattedErrorManager formattedErrorManager)
    {
        // All arguments go to the superclass unchanged and in the same order.
        super(context, authManager, mgtClient, mUserScopes, app,
                logOutManager, passwordStrengthChecker, formattedErrorManager);
    }


    /**
     * Replaces the base excluded-country list with the value of CollectionsKt.emptyList().
     */
    @Override
    public final List getExcludedCountries()
    {
        return CollectionsKt.emptyList();
    }
}
