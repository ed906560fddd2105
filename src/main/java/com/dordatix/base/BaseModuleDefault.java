/*
 * Gathers plain construction methods for the base client, auth, time and storage objects, which
 * the BaseModuleDefault factories call to meet their dependencies. None of the methods caches
 * anything, so every call builds a new object, and any sharing must come from whoever calls them.
 * createAuthManager is the only method that builds an extra object besides its result: it puts the
 * configuration's storage manager into a refresh-token store and joins that store with the two
 * clients.
 */
package com.dordatix.base;

import android.content.Context;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.impl.AuthManagerImpl;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.request.mgt.impl.MgtClientImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.tools.impl.TimeServerImpl;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.base.tools.storage.impl.StorageManagerImpl;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;
import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;

public class BaseModuleDefault {

    public AuthClient createAuthClient(HttpClient httpClient,
                                Mapper mapper,
                                AuthConfiguration authConfiguration,
                                ApplicationParameters applicationParameters) {

        return new OAuthClient(httpClient, mapper, authConfiguration, applicationParameters);
    }

    /**
     * Unlike createAuthManager, this accepts any AuthConfiguration implementation, because the
     * configuration is passed on without a cast.
     */
    public MgtClient createMgtClient(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration,
                              ApplicationParameters applicationParameters, MgtUrlBuilder urlBuilder) {
        return new MgtClientImpl(httpClient, mapper, authConfiguration, applicationParameters, urlBuilder);
    }

    public AuthManager createAuthManager(MgtClient mgtClient, AuthClient authClient, AuthConfiguration authConfiguration) {
        // Precondition: authConfiguration must be a ZalleVexAuthConfiguration, or this cast
        // throws ClassCastException. Its storageManager field is read directly.
        StorageManager storageManager = ((ZalleVexAuthConfiguration) authConfiguration).storageManager;
        // A fresh SecureRefreshTokenImpl is created for each AuthManager, so two managers built
        // from the same configuration share only the underlying StorageManager and not the token
        // object.
        SecureRefreshTokenImpl secureRefreshToken = new SecureRefreshTokenImpl(storageManager);
        return new AuthManagerImpl(authClient, mgtClient, secureRefreshToken);
    }

    public TimeServer createTimeServer() {
        return new TimeServerImpl();
    }

    public StorageManager createStorageManager(Context context) {
        return new StorageManagerImpl(context);
    }
}
