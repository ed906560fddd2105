package com.dordatix.runtimeconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.android.netatui.ui.settings.SettingsRowView;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.zallevex.DaggerZalleVexApplication_HiltComponents_SingletonC;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.StartToWelcomeTest;
import com.dordatix.zallevex.ZalleVexApplication;
import com.dordatix.zallevex.utils.RuntimeConfigurationContainer;
import com.dordatix.zallevex.utils.RuntimeConfigurationContainer.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/**
 * The hidden runtime configuration: quick taps on the welcome screen's image open
 * ConfigActivity in a fresh task, with a countdown toast from the fifth (a pause of more than a second
 * starts the count again). There the server environment is switched and Apply stores it for the next
 * start, which the app restarts into; Reset forgets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTapsTriggerTest {

    /** The restart ends the process (Runtime.exit); here it ends the press instead. */
    static final class ProcessEnd extends SecurityException {
    }

    @Before
    public void catchTheProcessEnd() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessEnd();
            }
        });
    }

    @After
    public void letTheProcessEnd() {
        System.setSecurityManager(null);
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEnvironmentSwitchedOnTheConfigurationScreenIsKeptForTheNextStart() throws Exception {
        Activity welcome = StartToWelcomeTest.openWelcome();
        View image = welcome.findViewById(R.id.welcome_imageview);
        assertTrue(image.isClickable());

        // The first tap starts the run; the next nine count 1 to 9.
        tap(image, 8);
        assertEquals("Tap 3 more times", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        tap(image, 3);
        Intent opened = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, opened).setup().get();
        idle();
        View title = text(config.findViewById(R.id.cfg_recycler_view), "Server environment");
        while (!(title instanceof SettingsRowView)) {
            title = (View) title.getParent();
        }
        SettingsRowView environment = (SettingsRowView) title;
        assertEquals("Production", environment.getValue());
        ((View) environment.getParent()).performClick();
        idle();
        Dialog choices = ShadowDialog.getLatestDialog();
        ((View) text(choices.getWindow().getDecorView(), "Integration").getParent()).performClick();
        idle();
        assertEquals("Integration", environment.getValue());

        assertThrows(ProcessEnd.class, () -> shadowOf(config).clickMenuItem(R.id.menu_apply));
        Intent restart = shadowOf(config).getNextStartedActivity();
        assertEquals(HCDashActivity.class.getName(), restart.getComponent().getClassName());
        // The next start loads what was stored.
        RuntimeConfig runtimeConfig = ((DaggerZalleVexApplication_HiltComponents_SingletonC)
                ((ZalleVexApplication) RuntimeEnvironment.getApplication()).generatedComponent()).runtimeConfig();
        runtimeConfig.load();
        assertEquals(Environment.INTE, runtimeConfig.get(RuntimeConfigurationContainer.ENVIRONMENT));

        assertThrows(ProcessEnd.class, () -> config.findViewById(R.id.cfg_reset_button).performClick());
        runtimeConfig.load();
        assertEquals(Environment.PROD, runtimeConfig.get(RuntimeConfigurationContainer.ENVIRONMENT));
    }

    @Test
    public void aPauseStartsTheCountAgain() throws Exception {
        Activity welcome = StartToWelcomeTest.openWelcome();
        View image = welcome.findViewById(R.id.welcome_imageview);
        tap(image, 9);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tap(image, 9);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
