package com.dordatix.sign;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dordatix.base.request.api.impl.AuthManagerImpl;
import com.dordatix.base.request.auth.oauth.OAuthClient;
import com.dordatix.base.request.mgt.impl.MgtClientImpl;
import com.dordatix.base.request.mgt.impl.MgtUrlBuilderImpl;
import com.dordatix.base.tools.storage.impl.StorageManagerImpl;
import com.dordatix.utils.http.impl.VolleyHttpClient;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dagger.configurations.ZalleVexApplicationParameters;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfiguration;

import java.util.function.BooleanSupplier;

/**
 * The account layer of the app wired as the Dagger component wires it (one Volley client, one Jackson
 * mapper, the ZalleVex auth configuration, /mgt client and OAuth manager), for tests that talk to the
 * cloud API stand-in.
 */
public final class CloudSession {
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

    /** Runs the main looper until the condition holds (answers come back through it), at most 5 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }
}
