package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.base.kit.App;
import com.dordatix.http.utils.UserAgentUtils;
import com.dordatix.storage.StorageManager;

/**
 * OAuth configuration of the kit: the app's backend (its base URL), the app's client, and the
 * refresh token kept in the app's storage.
 */
public class DordatixAuthConfiguration implements AuthConfiguration {

    public final Context context;
    public final StorageManager storageManager;
    public final App<?> app;

    public DordatixAuthConfiguration(Context context, StorageManager storageManager, App<?> app) {
        this.context = context;
        this.storageManager = storageManager;
        this.app = app;
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    @Override
    public String getClientSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    /** No account is configured in advance: the user signs in. */
    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return "4.1.0.0";
    }

    @Override
    public RefreshTokenInterface getTokenStorage() {
        return new PreferencesRefreshTokenImpl(storageManager);
    }

    @Override
    public String getBaseUrl() {
        return app.getBaseUrl();
    }

    @Override
    public String getUserAgent() {
        return UserAgentUtils.buildUserAgent(app.getAppName(), 1681401000, "4.1.0.0");
    }
}
