package com.dordatix.zallevex.utils;

import android.app.Activity;
import android.content.Intent;

import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.welcome.WelcomeActivity;

public final class NavigationUtils {
    public static void navigateToDashboard(final Activity activity,
                                           final boolean overHeatingAfterInstall) {
        final Intent intent = new Intent(activity, HCDashActivity.class);
        // Clearing the task leaves the dashboard as the only activity in a fresh task, so back
        // cannot return to the caller; finish() then closes the caller as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("over_heating_after_install", overHeatingAfterInstall);
        activity.startActivity(intent);
        activity.finish();
    }

    @SuppressWarnings("SameParameterValue")
    public static void navigateToWelcome(final Activity activity, final boolean resetAppState) {
        final Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only a reset clears the task; otherwise the welcome screen is pushed onto the existing
        // stack and only the caller is finished.
        if (resetAppState) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
