package com.dordatix.base.request.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dordatix.base.models.user.User;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.Listener;
import com.dordatix.base.request.api.ApiListener;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

import stubs.cloud.CloudApiServer;

/**
 * The older API form (graphs, weather station, weather map, legal terms): a request of
 * sendAuthRequest goes out on the signed-in user's token, through the same client as the current
 * form, and its answer is read into the older model; the loading listeners of its URL are told
 * when it starts and when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyApiJobTest {

    private CloudApiServer api;

    @After
    public void tearDown() {
        api.stop();
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done[0]);
    }

    @Test
    public void userRequestOfTheOlderFormGetsTheSignedInUser() throws Exception {
        api = CloudApiServer.start();
        api.addAccount("user@example.com", "Secret-42");
        Context context = RuntimeEnvironment.getApplication();
        VolleyHttpClient http = new VolleyHttpClient(context);
        JacksonMapper mapper = new JacksonMapper();
        ZalleVexAuthConfiguration configuration = new ZalleVexAuthConfiguration(context, new StorageManagerImpl(context));
        ZalleVexApplicationParameters parameters = new ZalleVexApplicationParameters();
        Uri baseUrl = Uri.parse(context.getString(R.string.base_url));
        MgtClientImpl mgt = new MgtClientImpl(http, mapper, configuration, parameters,
                new MgtUrlBuilderImpl(baseUrl.buildUpon().appendPath("mgt").build()));
        AuthManagerImpl authManager = new AuthManagerImpl(new OAuthClient(http, mapper, configuration, parameters), mgt, configuration.getSecureRefreshToken());

        final boolean[] signedIn = new boolean[1];
        authManager.login("user@example.com", "Secret-42", EnumSet.of(AuthScope.ReadStation), new Listener() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public boolean onError(RequestError e, boolean handled) {
                return true;
            }
        });
        waitFor(signedIn);

        UrlBuilderImpl urls = new UrlBuilderImpl(baseUrl.buildUpon().appendPath("api").build());
        BaseApiImpl legacy = new BaseApiImpl(urls, authManager, http, mapper, parameters);
        final boolean[] started = new boolean[1];
        final boolean[] stopped = new boolean[1];
        ApiListener loading = new ApiListener() {
            @Override
            public void onStart() {
                started[0] = true;
            }

            @Override
            public void onStop() {
                stopped[0] = true;
            }

            @Override
            public boolean isReady() {
                return stopped[0];
            }
        };
        legacy.addApiListener(urls.userInfoUrl(), loading);
        final boolean[] answered = new boolean[1];
        final Object[] result = new Object[2];
        legacy.user(new GenericListener<GenericResponse<User>>() {
            @Override
            public void onResponse(GenericResponse response) {
                result[0] = response;
                answered[0] = true;
            }

            @Override
            public boolean onError(RequestError error, boolean retryOngoing) {
                result[1] = error;
                answered[0] = true;
                return true;
            }
        });
        waitFor(answered);

        assertNull(result[1]);
        assertEquals("user@example.com", ((User) ((GenericResponse) result[0]).body()).mail);
        waitFor(stopped);
        assertTrue(started[0]);
        assertTrue(loading.isReady());
    }
}
