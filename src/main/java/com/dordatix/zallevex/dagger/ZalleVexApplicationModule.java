/*
 * Builds the app's dependency bindings, which the generated factory classes also call into. The
 * URL builders for the mgt, api and push endpoints each start from the base_url string resource,
 * while the device builder gets that string raw. The module also supplies the auth scopes, the
 * notification view config, the application parameters and an auth configuration that takes its
 * context from BApp.instance. Three nested classes back factory bindings: a sign configuration
 * with an empty excluded-country list, a handler registrar with no members of its own, and an
 * adapter that exposes the app URL provider through the kit's ZalleVexUrlProvider interface.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;
import android.net.Uri;

import com.dordatix.android.kit.zallevex.utils.ZalleVexUrlProvider;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.application.BApp;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.kit.intent.signv2.SignConfigurationV2Impl;
import com.dordatix.base.kit.password.zxcvbn.PasswordStrengthChecker;
import com.dordatix.base.peltavan.actions.HandlerRegistrar;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.request.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.device.impl.DeviceUrlBuilderImpl;
import com.dordatix.mgt.MgtClient;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;

import java.util.EnumSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Passed as the receiver to each generated factory's static provider method. The instance methods
 * below are the app's own bindings; every URL starts from the base_url string.
 */
public class ZalleVexApplicationModule
{
    /**
     * base_url with the single path segment "mgt" appended.
     */
    public MgtUrlBuilder mgtUrlBuilder(Context context) {
        // Each call reads and parses the base_url resource anew. appendPath adds the segment after
        // any existing path with a separator, so a base path of /v1 becomes /v1/mgt.
        return new MgtUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
                .appendPath("mgt").build());
    }

    /**
     * base_url with the single path segment "api" appended.
     */
    public UrlBuilder urlBuilder(Context context) {
        // Built the same way as mgtUrlBuilder, so a base path of /v1 becomes /v1/api.
        return new UrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
                .appendPath("api").build());
    }

    /**
     * The same root as urlBuilder, as a String.
     */
    public FCMUrlBuilder providesGcmUrlBuilder(Context context) {
        return new FCMUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
                .appendPath("api").build().toString());
    }

    /**
     * Unlike the mgt and api builders, this one gets base_url as a plain String with no segment
     * appended.
     */
    public DeviceUrlBuilder deviceUrlBuilder(Context context) {
        return new DeviceUrlBuilderImpl(context.getString(R.string.base_url));
    }

    /**
     * An EnumSet iterates in the enum's declaration order, whatever order the scopes are listed in
     * here.
     */
    public EnumSet<AuthScope> provideAuthScopes() {
        return EnumSet.of(AuthScope.WriteZalleVex, AuthScope.ReadZalleVex);
    }

    public NotificationViewConfig provideNotificationViewConfig() {
        return new ZalleVexNotificationViewConfig();
    }

    public ApplicationParameters applicationParameters() {
        return new ZalleVexApplicationParameters();
    }

    /**
     * The running application, for the dagger-android graph (DaggerHCAppComp), whose application
     * class registers itself as BApp.instance.
     */
    public Context applicationContext() {
        return BApp.instance;
    }

    /**
     * Both OAuth endpoints from base_url, the refresh token kept in the given storage.
     */
    public AuthConfiguration authConfiguration(StorageManager storageManager) {
        // Calls applicationContext() rather than taking a Context argument, so it gets whatever
        // BApp.instance holds when this runs.
        return new ZalleVexAuthConfiguration(applicationContext(), storageManager);
    }

    static class NoExcludedCountriesSignConfiguration extends SignConfigurationV2Impl
    {
        public NoExcludedCountriesSignConfiguration(
                Context context,
                AuthManager authManager,
                MgtClient mgtClient,
                EnumSet mUserScopes,
                App app,
                LogOutManager logOutManager,
                PasswordStrengthChecker passwordStrengthChecker,
                FormattedErrorManager formattedErrorManager)
        {
            // Passes every argument through unchanged, so getExcludedCountries is the only
            // behaviour that differs from SignConfigurationV2Impl.
            super(context, authManager, mgtClient, mUserScopes, app,
                    logOutManager, passwordStrengthChecker, formattedErrorManager);
        }


        /**
         * Replaces the base excluded-country list with the value of CollectionsKt.emptyList().
         */
        @Override
        public final List getExcludedCountries()
        {
            // The returned list is empty and read-only, so a caller cannot add countries to it.
            return CollectionsKt.emptyList();
        }
    }

    static class AppSimulationHandlerRegistrar implements HandlerRegistrar
    {
        public AppSimulationHandlerRegistrar()
        {
        }
    }

    /**
     * Adapts the fields of ZalleVexAppUrlProvider to the ZalleVexUrlProvider interface.
     */
    static class ZalleVexUrlProviderAdapter implements ZalleVexUrlProvider
    {
        /**
         * Both getters delegate to this provider on every call, and nothing is cached in the
         * adapter.
         */
        public final ZalleVexAppUrlProvider zalleVexAppUrlProvider;

        public ZalleVexUrlProviderAdapter(ZalleVexAppUrlProvider zalleVexAppUrlProvider)
        {
            this.zalleVexAppUrlProvider = zalleVexAppUrlProvider;
        }


        @Override
        public final String getSettingsUrl()
        {
            return zalleVexAppUrlProvider.getSettingsUrl();
        }


        @Override
        public final String getSupportUrl()
        {
            return zalleVexAppUrlProvider.getLegacySettingsUrl();
        }
    }
}
