package com.dordatix.base.request.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.impl.MgtClientImpl;
import com.dordatix.base.request.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.base.tools.storage.impl.StorageManagerImpl;
import com.dordatix.utils.http.impl.VolleyHttpClient;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

import stubs.cloud.CloudApiServer;

/** Sign-in: the auth manager, built as the app's Dagger component builds it, against the cloud API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    private CloudApiServer api;
    private AuthManagerImpl authManager;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        api.addAccount("user@example.com", "Secret-42");
        Context context = RuntimeEnvironment.getApplication();
        VolleyHttpClient http = new VolleyHttpClient(context);
        JacksonMapper mapper = new JacksonMapper();
        ZalleVexAuthConfiguration configuration = new ZalleVexAuthConfiguration(context, new StorageManagerImpl(context));
        ZalleVexApplicationParameters parameters = new ZalleVexApplicationParameters();
        MgtClientImpl mgt = new MgtClientImpl(http, mapper, configuration, parameters,
                new MgtUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon().appendPath("mgt").build()));
        authManager = new AuthManagerImpl(new OAuthClient(http, mapper, configuration, parameters), mgt, configuration.getSecureRefreshToken());
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private RequestError[] login(String password) throws InterruptedException {
        final boolean[] done = new boolean[1];
        final RequestError[] error = new RequestError[1];
        authManager.login("user@example.com", password, EnumSet.of(AuthScope.ReadStation), new Listener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public boolean onError(RequestError e, boolean handled) {
                error[0] = e;
                done[0] = true;
                return true;
            }
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the sign-in", done[0]);
        return error;
    }

    @Test
    public void signInWithTheRightPasswordGivesATokenAndAWrongOneIsRefused() throws Exception {
        RequestError[] refused = login("wrong");
        assertNotNull(refused[0]);
        assertFalse(authManager.isLoggedIn());

        RequestError[] error = login("Secret-42");
        assertEquals(null, error[0]);
        assertTrue(authManager.isLoggedIn());
        assertNotNull(authManager.getAccessToken());
    }
}
