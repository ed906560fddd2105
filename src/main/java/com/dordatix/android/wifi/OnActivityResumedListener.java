package com.dordatix.android.wifi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the app's activities while the user is sent to one of the given screens (an explain
 * screen and the system panel it opens). onResumed is called once one of those screens has been
 * shown and another activity of the app comes back to the front, that is when the user returns.
 * The owner registers it with registerActivityLifecycleCallbacks and unregisters it in onResumed.
 */
abstract class OnActivityResumedListener implements Application.ActivityLifecycleCallbacks {
    public final Class[] targetActivities;
    /**
     * Set when one of the target screens has been resumed.
     */
    public boolean targetShown;

    OnActivityResumedListener(Class... targetActivities) {
        this.targetActivities = targetActivities;
        this.targetShown = false;
    }

    /**
     * The user came back from the target screens.
     */
    public abstract void onResumed();

    public final boolean isTarget(Activity activity) {
        for (Class target : targetActivities) {
            if (target.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isTarget(activity)) {
            targetShown = true;
            return;
        }
        if (targetShown) {
            targetShown = false;
            onResumed();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
