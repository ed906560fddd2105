package com.dordatix.base.kit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dordatix.android.push.FCMProvider;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMRegistrationCallback;
import com.dordatix.android.push.PushProvider;
import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushModule_ProvideNotificationRegistrationFactory;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.android.push.api.FCMPushClientImpl;
import com.dordatix.android.push.api.FCMPushNotificationResponse;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.api.AppType;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubs.cloud.CloudApiServer;

/**
 * Job 10, logout: the kit log-out manager (built as the Dagger component builds it) first has the push
 * provider drop this phone's push context at the backend, while the access token still holds, then
 * forgets the tokens and restarts the app on its launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogOutManagerTest {

    private CloudApiServer api;
    private CloudSession session;
    private FCMPushClientImpl pushClient;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        session = new CloudSession(RuntimeEnvironment.getApplication());
        pushClient = new FCMPushClientImpl(new AuthManagerCompat(session.authManager), new HttpClientCompat(session.http),
                new ApplicationParametersCompat(session.parameters));
        pushClient.urlBuilder = new FCMUrlBuilderImpl(session.context.getString(R.string.base_url) + "/api");
        pushClient.addMapper = new ParametersMapper();
        pushClient.dropMapper = new ParametersMapper();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Stands for the phone's Firebase token store: its token is dropped at the backend through the app's push client. */
    private final class PhoneToken implements FCMRegistration {
        @Override public void setToken(String token) {
        }

        @Override public void addListener(FCMRegistrationCallback callback) {
        }

        @Override public void removeListener(final FCMRegistrationCallback callback) {
            pushClient.unregisterToken("phone-token", new GenericListener<FCMPushNotificationResponse>() {
                @Override public void onSuccess(FCMPushNotificationResponse response) {
                    callback.onRegistrationResult(null);
                }

                @Override public boolean onError(RequestError error, boolean retry) {
                    callback.onRegistrationResult(error);
                    return true;
                }
            });
        }
    }

    @Test
    public void logoutDropsThePushContextThenForgetsTheTokensAndRestarts() throws Exception {
        session.signIn(AuthScope.ReadZalleVex);
        final boolean[] registered = new boolean[1];
        pushClient.registerToken("phone-token", AppType.Zallevex, new GenericListener<FCMPushNotificationResponse>() {
            @Override public void onSuccess(FCMPushNotificationResponse response) {
                registered[0] = true;
            }

            @Override public boolean onError(RequestError error, boolean retry) {
                return true;
            }
        });
        CloudSession.await("the push context was not registered", () -> registered[0]);
        CloudApiServer.Account account = api.account(CloudSession.MAIL);
        assertEquals(1, account.pushContexts().size());

        PushRegistration push = PushModule_ProvideNotificationRegistrationFactory.provideNotificationRegistration(new PushModule());
        push.addProviders(Collections.<PushProvider>singletonList(new FCMProvider(session.context, new PhoneToken())));
        LogOutManager logOut = new LogOutManager(session.context, new AuthManagerCompat(session.authManager), push);
        logOut.logOutSafely(null, null, true);

        Application app = RuntimeEnvironment.getApplication();
        CloudSession.await("the app did not restart", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(account.pushContexts().isEmpty());
        assertFalse(session.authManager.isLoggedIn());
        assertNull(session.authManager.getAccessToken());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertNotNull(restart.getComponent());
        assertEquals(HCDashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logoutGoesOnWhenTheBackendCannotBeReached() throws Exception {
        session.signIn(AuthScope.ReadZalleVex);
        api.stop();

        PushRegistration push = PushModule_ProvideNotificationRegistrationFactory.provideNotificationRegistration(new PushModule());
        push.addProviders(Collections.<PushProvider>singletonList(new FCMProvider(session.context, new PhoneToken())));
        new LogOutManager(session.context, new AuthManagerCompat(session.authManager), push).logOutSafely(null, null, true);

        Application app = RuntimeEnvironment.getApplication();
        CloudSession.await("the app did not restart", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(session.authManager.isLoggedIn());
        api = CloudApiServer.start();
    }
}
