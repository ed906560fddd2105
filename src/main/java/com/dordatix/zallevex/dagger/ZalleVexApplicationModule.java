package com.dordatix.zallevex.dagger;

import android.content.Context;
import android.net.Uri;

import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.base.application.BApp;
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
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;

import java.util.EnumSet;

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
        return new MgtUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon()
                .appendPath("mgt").build());
    }

    /**
     * base_url with the single path segment "api" appended.
     */
    public UrlBuilder urlBuilder(Context context) {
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

    public DeviceUrlBuilder deviceUrlBuilder(Context context) {
        return new DeviceUrlBuilderImpl(context.getString(R.string.base_url));
    }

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
        return new ZalleVexAuthConfiguration(applicationContext(), storageManager);
    }
}
