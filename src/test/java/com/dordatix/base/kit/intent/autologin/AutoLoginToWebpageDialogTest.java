package com.dordatix.base.kit.intent.autologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.sign.CloudSession;
import com.dordatix.zallevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.cloud.CloudApiServer;

/**
 * Auto-login into a web page: the dialog trades the signed-in user's access token for an
 * authorization code (oauth2/authorize, answered by a redirect) and opens the logger page that carries
 * the target; without a session it falls back on the target page itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoLoginToWebpageDialogTest {

    private static final String TARGET = "https://shop.example.com/cart?item=1";

    private CloudApiServer api;
    private CloudSession session;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        api = CloudSession.startCloud();
        session = new CloudSession(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private Intent openedPage() throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no page opened", intent != null);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void aSignedInUserOpensTheLoggerPageWithAnAuthorizationCode() throws Exception {
        session.signIn(AuthScope.ReadZalleVex);

        new AutoLoginToWebpageDialog(activity, new AuthManagerCompat(session.authManager), TARGET);

        String opened = Uri.decode(openedPage().getData().toString());
        String logger = String.format(activity.getString(R.string.dordatix_logger_url),
                Base64.encodeToString(TARGET.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
        assertTrue(opened, opened.startsWith(logger));
        assertTrue(opened, opened.contains("code="));
    }

    @Test
    public void withoutASessionTheTargetPageOpensAsItIs() throws Exception {
        new AutoLoginToWebpageDialog(activity, new AuthManagerCompat(session.authManager), TARGET);

        assertEquals(TARGET, openedPage().getData().toString());
    }
}
