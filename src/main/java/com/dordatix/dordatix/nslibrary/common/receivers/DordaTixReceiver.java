/*
 * Broadcast receiver that listens for four app-scoped actions and passes each received action
 * string to its activity when that activity implements IDordaTixReceiver. Callers share the
 * registered flag: DashBoardActivityBase sets it and calls registerReceiver itself. unregister
 * clears the flag before calling unregisterReceiver, so repeated calls do nothing.
 */
package com.dordatix.dordatix.nslibrary.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.dordatix.nslibrary.NABaseApp;

public class DordaTixReceiver extends BroadcastReceiver {
    // Actions are suffixed with the app type
    public static String suffix = ("_" + String.valueOf(((NABaseApp) BApp.instance).getAppType()));
    public static final String initCompleteAction = ("com.dordatix.receiver.message.wsclient.initialisation_gui_complete" + suffix);
    public static final String installCompleteAction = ("com.dordatix.receiver.message.install.complete" + suffix);
    public static final String installStartAction = ("com.dordatix.receiver.message.install.start" + suffix);
    public static final String notificationUpdateAction = ("com.dordatix.receiver.message.gcmservice.notification_update" + suffix);
    /**
     * This activity is both where the receiver is registered and where messages are delivered.
     */
    public final DordatixGenericActivity activity;
    public IntentFilter intentFilter = new IntentFilter();
    public boolean registered = false;

    public interface IDordaTixReceiver {
        void onDordaTixMessage(String str);
    }

    /**
     * The filter gets all four actions here, so every registration covers the same set.
     */
    public DordaTixReceiver(DordatixGenericActivity activity, String activityName) {
        this.activity = activity;
        this.intentFilter.addAction(installStartAction);
        this.intentFilter.addAction(installCompleteAction);
        this.intentFilter.addAction(notificationUpdateAction);
        this.intentFilter.addAction(initCompleteAction);
    }

    public final void unregister() {
        if (this.registered) {
            try {
                // The flag is cleared before the call, so even if unregisterReceiver fails the
                // receiver is marked unregistered, and the exception is swallowed.
                this.registered = false;
                this.activity.unregisterReceiver(this);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String message2 = intent.getAction();
        // An activity that does not implement the interface gets no callback.
        if (this.activity instanceof IDordaTixReceiver) {
            ((IDordaTixReceiver) this.activity).onDordaTixMessage(message2);
        }
    }
}
