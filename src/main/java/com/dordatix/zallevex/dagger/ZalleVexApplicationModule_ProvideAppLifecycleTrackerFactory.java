/*
 * Creates an activity lifecycle tracker, sets its started-activity count to zero and registers it
 * with the application, so it receives activity callbacks from then on.
 */
package com.dordatix.zallevex.dagger;

import android.app.Application;

import com.dordatix.android.pulling.AppLifecycleTracker;


public final class ZalleVexApplicationModule_ProvideAppLifecycleTrackerFactory
{
    public static AppLifecycleTracker provideAppLifecycleTracker(
        ZalleVexApplicationModule instance,
        Application app)
    {
        final AppLifecycleTracker appLifecycleTracker = new AppLifecycleTracker();
        appLifecycleTracker.startedActivityCount = 0;
        app.registerActivityLifecycleCallbacks(appLifecycleTracker);
        return appLifecycleTracker;
    }
}
