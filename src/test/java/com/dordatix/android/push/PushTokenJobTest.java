package com.dordatix.android.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.DashboardJobTest;
import com.dordatix.zallevex.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.cloud.CloudApiServer;

/**
 * Push token registration: once signed in, the launcher's routing registers for push with
 * the token Play services gave Firebase messaging, and the cloud stand-in holds it as the account's
 * push context; a new token that Firebase hands to the app's messaging service replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {

    private CloudApiServer api;
    private CloudApiServer.Account account;

    @Before
    public void setUp() throws Exception {
        api = CloudApiServer.start();
        account = DashboardJobTest.accountWithStation(api);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /**
     * The token Play services gave Firebase messaging on this phone, where Firebase keeps it (its
     * token store, under the default app's sender id, for this app version, fetched now): Firebase
     * answers getToken from there without asking Play services, which Robolectric does not have.
     */
    public static void playServicesToken(Context context, String token) throws PackageManager.NameNotFoundException {
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        String senderId = context.getString(R.string.gcm_defaultSenderId);
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + senderId + "|*", "{\"token\":\"" + token + "\",\"appVersion\":\"" + versionCode
                        + "\",\"timestamp\":" + System.currentTimeMillis() + "}")
                .commit();
    }

    /** The device tokens of the account's push contexts in the cloud stand-in. */
    private List<String> registeredTokens() {
        List<String> tokens = new ArrayList<>();
        for (String context : account.pushContexts()) {
            String credentials = JsonParser.parseString(context).getAsJsonObject().get("credentials").getAsString();
            tokens.add(JsonParser.parseString(credentials).getAsJsonObject().get("device_token").getAsString());
        }
        return tokens;
    }

    @Test
    public void theLaunchersRoutingRegistersTheTokenAndANewTokenReplacesIt() throws Exception {
        playServicesToken(RuntimeEnvironment.getApplication(), "token-1");

        DashboardJobTest.signedInDashboard();
        CloudSession.await("the token did not reach the cloud", () -> !account.pushContexts().isEmpty());
        assertEquals(Collections.singletonList("token-1"), registeredTokens());

        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        service.onNewToken("token-2");
        CloudSession.await("the new token did not reach the cloud", () -> registeredTokens().contains("token-2"));
        assertEquals(Collections.singletonList("token-2"), registeredTokens());
    }
}
