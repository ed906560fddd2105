/*
 * Counts started activities to detect when the app moves between foreground and background, and on
 * each change sets the suspended flag of every behavior manager held by the linked PullingManager.
 * The PullingManager constructor fills pullingManager; before that, starts and stops are still
 * counted but nothing else happens.
 */
package com.dordatix.android.pulling;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dordatix.logger.Logger;

import java.util.Collection;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public PullingManager pullingManager;
    public int startedActivityCount = 0;

    @Override public final void onActivityCreated(final Activity activity, final Bundle bundle) {
    }

    @Override public final void onActivityDestroyed(final Activity activity) {
    }

    @Override public final void onActivityPaused(final Activity activity) {
    }

    @Override public final void onActivityResumed(final Activity activity) {
    }

    @Override public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override public final void onActivityStarted(final Activity activity) {
        // The check runs before the increment, so the foreground step fires only when the count
        // goes from zero started activities to one.
        if (startedActivityCount == 0 && pullingManager != null) {
            appWentToForeground();
        }
        startedActivityCount++;
    }

    @Override public final void onActivityStopped(final Activity activity) {
        startedActivityCount--;
        if (startedActivityCount == 0 && pullingManager != null) {
            appWentToBackground();
        }
    }

    private void appWentToForeground() {
        Logger.info("appWentToForeground, resume all pulling requests");
        // Only managers whose scheduled flag is false get scheduleNext, so a manager that is
        // already scheduled is not scheduled a second time.
        for (PullingBehaviorManager manager : (Collection<PullingBehaviorManager>) pullingManager.behaviorManagers.values()) {
            manager.suspended = false;
            if (!manager.scheduled) {
                manager.scheduleNext();
            }
        }
    }

    private void appWentToBackground() {
        Logger.info("appWentToBackground, pause all pulling requests");
        for (PullingBehaviorManager manager : (Collection<PullingBehaviorManager>) pullingManager.behaviorManagers.values()) {
            manager.suspended = true;
        }
    }
}
