package com.dordatix.android.wifi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnActivityResumedListenerTest {

    public static class HostActivity extends Activity {
    }

    public static class ExplainActivity extends Activity {
    }

    @Test
    public void firesOnceTheUserComesBackFromTheExplainScreen() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        final int[] resumed = {0};
        application.registerActivityLifecycleCallbacks(new OnActivityResumedListener(ExplainActivity.class) {
            @Override
            public void onResumed() {
                resumed[0]++;
            }
        });

        host.pause();
        ActivityController<ExplainActivity> explain = Robolectric.buildActivity(ExplainActivity.class).setup();
        assertEquals(0, resumed[0]);

        explain.pause().stop().destroy();
        host.resume();
        assertEquals(1, resumed[0]);

        // Coming back again without the explain screen does not fire.
        host.pause().resume();
        assertEquals(1, resumed[0]);
    }
}
