package com.dordatix.runtimeconfig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 55, the hidden runtime configuration: ten quick taps on the view the entry screens hand to
 * installTapsTriggerOnView open ConfigActivity in a fresh task, with a countdown toast from the fifth;
 * a pause of more than a second starts the count again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigTapsTriggerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    @Test
    public void tenQuickTapsOpenTheConfigurationScreen() {
        View title = new View(app);
        ConfigActivity.installTapsTriggerOnView(title);
        assertTrue(title.isClickable());

        // The first tap starts the run; the next nine count 1 to 9.
        tap(title, 8);
        assertEquals("Tap 3 more times", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(title, 3);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aPauseStartsTheCountAgain() throws Exception {
        View title = new View(app);
        ConfigActivity.installTapsTriggerOnView(title);
        tap(title, 9);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tap(title, 9);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
