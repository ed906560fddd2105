package com.dordatix.sign;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.impl.AuthManagerImpl;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.impl.MgtClientImpl;
import com.dordatix.base.request.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.base.tools.storage.impl.StorageManagerImpl;
import com.dordatix.utils.http.impl.VolleyHttpClient;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudApiServer;

/**
 * The account layer of the app wired as the Dagger component wires it (one Volley client, one Jackson
 * mapper, the ZalleVex auth configuration, /mgt client and OAuth manager), for tests that talk to the
 * cloud API stand-in.
 */
public final class CloudSession {
    /** The account that startCloud() opens and signIn() signs in with. */
    public static final String MAIL = "user@example.com";
    public static final String PASSWORD = "Secret-42";

    public final Context context;
    public final StorageManagerImpl storage;
    public final VolleyHttpClient http;
    public final JacksonMapper mapper = new JacksonMapper();
    public final ZalleVexAuthConfiguration configuration;
    public final ZalleVexApplicationParameters parameters = new ZalleVexApplicationParameters();
    public final MgtClientImpl mgt;
    public final AuthManagerImpl authManager;

    public CloudSession(Context context) {
        this.context = context;
        storage = new StorageManagerImpl(context);
        http = new VolleyHttpClient(context);
        configuration = new ZalleVexAuthConfiguration(context, storage);
        mgt = new MgtClientImpl(http, mapper, configuration, parameters,
                new MgtUrlBuilderImpl(Uri.parse(context.getString(R.string.base_url)).buildUpon().appendPath("mgt").build()));
        authManager = new AuthManagerImpl(new OAuthClient(http, mapper, configuration, parameters), mgt,
                configuration.getSecureRefreshToken());
    }

    /** Starts the cloud API stand-in with the one account MAIL / PASSWORD. */
    public static CloudApiServer startCloud() throws IOException {
        CloudApiServer api = CloudApiServer.start();
        api.addAccount(MAIL, PASSWORD);
        return api;
    }

    /** The app's base URL (the stand-in on loopback). */
    public Uri baseUrl() {
        return Uri.parse(context.getString(R.string.base_url));
    }

    /** The /api URL builder of the older API form, as the component builds it. */
    public UrlBuilderImpl apiUrls() {
        return new UrlBuilderImpl(baseUrl().buildUpon().appendPath("api").build());
    }

    /** Signs in through this session's auth manager and waits for the answer: the refusal, or null. */
    public RequestError login(String mail, String password, AuthScope scope) throws InterruptedException {
        return login(authManager, mail, password, EnumSet.of(scope));
    }

    /** Signs in through an auth manager and waits for the answer: the refusal, or null. */
    public static RequestError login(AuthManager manager, String mail, String password, EnumSet<AuthScope> scopes)
            throws InterruptedException {
        final boolean[] done = new boolean[1];
        final RequestError[] error = new RequestError[1];
        manager.login(mail, password, scopes, new Listener() {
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
        await("no answer from the sign-in", () -> done[0]);
        return error[0];
    }

    /** A session on the application's context, signed in as MAIL with this scope. */
    public static CloudSession signedIn(AuthScope scope) throws InterruptedException {
        CloudSession session = new CloudSession(RuntimeEnvironment.getApplication());
        session.signIn(scope);
        return session;
    }

    /** Signs the account MAIL in with this scope; the test fails when the cloud refuses it. */
    public void signIn(AuthScope scope) throws InterruptedException {
        assertNull("sign-in refused", login(MAIL, PASSWORD, scope));
    }

    /** Signs the account in through the application's own auth manager; returns its access token. */
    public static String signIn(ZalleVexApplication app) throws InterruptedException {
        DaggerZalleVexApplication_HiltComponents_SingletonC component =
                (DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent();
        assertNull("sign-in refused", login(component.authManager(), MAIL, PASSWORD, component.authScopes()));
        return accessToken(app);
    }

    /** The access token the application's auth manager holds now (a refresh replaces it). */
    public static String accessToken(ZalleVexApplication app) {
        String token = ((DaggerZalleVexApplication_HiltComponents_SingletonC) app.generatedComponent()).authManager()
                .getAccessToken();
        assertNotNull(token);
        return token;
    }

    /** Runs the main looper until the condition holds (answers come back through it), at most 5 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
