package com.dordatix.base.request.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.base.models.user.User;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.sign.CloudSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        CloudSession.await("no answer", () -> done[0]);
    }

    @Test
    public void userRequestOfTheOlderFormGetsTheSignedInUser() throws Exception {
        api = CloudSession.startCloud();
        CloudSession session = CloudSession.signedIn(AuthScope.ReadStation);

        UrlBuilderImpl urls = session.apiUrls();
        BaseApiImpl legacy = new BaseApiImpl(urls, session.authManager, session.http, session.mapper, session.parameters);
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
