package com.dordatix.zallevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.dordatix.zallevex.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start path: the manifest's application and launcher run, and with no signed-in user the routing
 * opens the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartToWelcomeTest {

    /** The system starts the content providers of the manifest with the process; Robolectric does not. */
    public static void installManifestProviders(Context context) throws Exception {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
    }

    /** Starts the launcher with no signed-in user and the welcome screen it opens. */
    public static WelcomeActivity openWelcome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installManifestProviders(context);
        assertTrue(context instanceof ZalleVexApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HCDashActivity.class.getName(), launch.getComponent().getClassName());

        Activity dash = Robolectric.buildActivity(HCDashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertNotNull("the launcher opened nothing", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
    }

    @Test
    public void launcherWithNoUserOpensWelcome() throws Exception {
        Activity welcome = openWelcome();
        assertTrue(welcome.getWindow().getDecorView().isShown());
    }
}
