package com.dordatix.keystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.base.kit.keysharing.KeychainConfigurationContract;
import com.dordatix.base.kit.keysharing.KeychainConfigurationInteractor;
import com.dordatix.base.accountapi.impl.AccountApiImpl;
import com.dordatix.base.accountapi.impl.AccountUrlBuilderImpl;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.basekeystore.api.KeyStoreApiImpl;
import com.dordatix.basekeystore.api.KeyStoreUrlBuilder;
import com.dordatix.basekeystore.configurer.KeyStoreConfigurerFactory;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.cloud.CloudApiServer;

/**
 * Key-sharing setup: the password the user types is checked at the backend (checkcredentials);
 * a wrong one is refused with the bad-login message, and a right one configures the phone's key store
 * at the backend (updatesession) under the phone's description (MANUFACTURER-MODEL-user), then the
 * keychain, and the screen is told it is configured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeySharingConfigurationTest {

    /** The screen: what the interactor shows on it. */
    private static final class Screen implements KeychainConfigurationContract.View {
        volatile String error;
        volatile boolean configured;

        @Override public void showConfigured() {
            configured = true;
        }

        @Override public void showLoading() {
        }

        @Override public void showError(String message) {
            error = message;
        }
    }

    /** Stands for the keychain step (its key derivation and upload are not this job's): it succeeds. */
    private static final class Keychain implements KeychainConfigurer {
        ConfigureKeychainCallback callback;
        volatile String email;

        @Override public void configure(String deviceId, String userId) {
            email = deviceId;
            callback.onSuccess();
        }

        @Override public void setCallback(ConfigureKeychainCallback callback) {
            this.callback = callback;
        }
    }

    private CloudApiServer api;
    private CloudSession session;
    private final Screen screen = new Screen();
    private final Keychain keychain = new Keychain();
    private KeychainConfigurationInteractor interactor;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        api.addAccount("jane.doe@example.com", "Secret-42");
        session = new CloudSession(RuntimeEnvironment.getApplication());
        assertNull("sign-in refused", session.login("jane.doe@example.com", "Secret-42", AuthScope.ReadZalleVex));

        Context context = session.context;
        AuthManagerCompat auth = new AuthManagerCompat(session.authManager);
        HttpClientCompat http = new HttpClientCompat(session.http);
        ApplicationParametersCompat parameters = new ApplicationParametersCompat(session.parameters);
        Uri base = session.baseUrl();
        AccountUrlBuilderImpl accountUrls = new AccountUrlBuilderImpl();
        accountUrls.uri = base;
        KeyStoreUrlBuilder keyStoreUrls = new KeyStoreUrlBuilder();
        keyStoreUrls.uri = base.buildUpon().appendPath("api").build();

        KeyStoreManager keyStore = PhoneKeyStore.open(context, keychain);
        UserNotifier users = new UserNotifier();
        users.model = User.builder().setEmail("jane.doe@example.com").build();
        interactor = new KeychainConfigurationInteractor(keyStore,
                new KeyStoreConfigurerFactory(new KeyStoreApiImpl(auth, http, parameters, new ParametersMapper(), keyStoreUrls)),
                new AccountApiImpl(auth, http, parameters, accountUrls, new ParametersMapper()), users, context);
        interactor.setView(screen);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        interactor.checkCredentials("wrong");
        CloudSession.await("no refusal shown", () -> screen.error != null);
        assertEquals(session.context.getString(R.string.KIT__BAD_LOGIN_OR_PWD), screen.error);
        assertNull(api.keyStoreDevice(api.account("jane.doe@example.com")));
    }

    @Test
    public void theRightPasswordConfiguresTheKeyStoreThenTheKeychain() throws Exception {
        interactor.checkCredentials("Secret-42");
        CloudSession.await("not configured: " + screen.error, () -> screen.configured);
        String model = Build.MODEL.toLowerCase().startsWith(Build.MANUFACTURER.trim().toLowerCase())
                ? Build.MODEL.substring(Build.MANUFACTURER.trim().length()).trim() : Build.MODEL.trim();
        assertEquals(Build.MANUFACTURER.trim() + "-" + model + "-jane.doe", api.keyStoreDevice(api.account("jane.doe@example.com")));
        assertEquals("jane.doe@example.com", keychain.email);
        assertTrue(interactor.getKeyStoreManager().sharingEnabled);
        assertNull(screen.error);
    }
}
