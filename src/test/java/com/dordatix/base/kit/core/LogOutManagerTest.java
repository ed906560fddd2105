package com.dordatix.base.kit.core;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.CloudSession;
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
 * Logout, when the backend cannot be reached: the kit log-out manager (built as the Dagger
 * component builds it) still forgets the tokens and restarts the app. The job itself, from the
 * dashboard drawer, is DrawerMenuJobTest's logout test.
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
