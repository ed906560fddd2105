package com.dordatix.zallevex.dashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dordatix.zallevex.StartToWelcomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The dashboard's background image loads only once its switcher has been laid out and drawn; the
 * view then redraws itself with the image.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardBackgroundViewTest {

    @Test
    public void theImageLoadedAfterTheFirstDrawIsDrawn() throws Exception {
        StartToWelcomeTest.installManifestProviders(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DashboardBackgroundViewSwitcher switcher = new DashboardBackgroundViewSwitcher(activity, null);
        activity.setContentView(switcher);
        shadowOf(Looper.getMainLooper()).idle();
        DashboardBackgroundView view = switcher.getCurrentView();
        shadowOf(view).clearWasInvalidated();

        for (int i = 0; i < 300 && view.bitmap == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("the image was not loaded", view.bitmap);
        assertTrue("the loaded image is not redrawn", shadowOf(view).wasInvalidated());
    }
}
