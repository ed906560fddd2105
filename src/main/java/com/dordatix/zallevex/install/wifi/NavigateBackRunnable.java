/*
 * Finishes the foreground Wi-Fi configuration activity when the workflow's back action or exit
 * runs. It finds the activity through the interactor's current callback, so it does nothing while
 * no activity is registered, for example between pause and resume.
 */
package com.dordatix.zallevex.install.wifi;

import app.callbacks.MultiCallback;

import com.dordatix.zallevex.utils.NavigationUtils;

public final class NavigateBackRunnable implements Runnable {

    public final ConfigureWifiInteractorImpl interactor;

    public NavigateBackRunnable(ConfigureWifiInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void run() {
        final MultiCallback callback = interactor.currentCallback;
        if (callback != null) {
            // The callback's target is assumed to be the ConfigureWifiActivity that created it in
            // onCreate.
            ConfigureWifiActivity activity = (ConfigureWifiActivity) callback.target;
            activity.finish();
            // The exit transition is applied right after finish so that the closing animation
            // replaces the default one.
            NavigationUtils.applyExitTransition(activity, false);
        }
    }
}
