/*
 * Android Q enabler that asks the user instead of toggling wifi itself: enableWifi opens
 * ExplainEnableWifiActivity and waits for that activity to resume before reporting. panelShown
 * keeps a second request from opening the panel again. reset unregisters the resume listener and
 * clears the flag.
 */
package com.dordatix.android.wifi;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import com.dordatix.logger.Logger;

@TargetApi(Build.VERSION_CODES.Q)
class WifiEnablerImplQ extends WifiEnablerImplICS {
    public final Application application;
    public OnActivityResumedListener panelCallback;
    public boolean panelShown;

    public WifiEnablerImplQ(Context context, WifiManager wifiManager, Handler handler) {
        super(wifiManager, handler);
        this.application = (Application) context.getApplicationContext();
        panelShown = false;
    }

    @Override
    public final void reset() {
        super.reset();
        if (this.panelCallback != null) {
            application.unregisterActivityLifecycleCallbacks(this.panelCallback);
        }
        // The resume callback is gone, so nothing else would clear the flag.
        panelShown = false;
    }

    @Override
    public final void enableWifi(boolean enable, WifiEnableCallback onEnableCallback) {
        // While the panel is shown, the call returns without using this callback, so the request
        // keeps waiting on the earlier one.
        if (this.panelShown) {
            Logger.p("Native settings already displayed to the user.");
            return;
        }

        Logger.p("Display enable wifi instruction on the user phone");
        panelShown = true;
        if (panelCallback != null) {
            application.unregisterActivityLifecycleCallbacks(panelCallback);
        }
        panelCallback = new OnActivityResumedListener(new Class[]{ExplainEnableWifiActivity.class}) {
            @Override
            public final void onResumed() {
                // The callback always receives true on resume; the wifi state itself is not read
                // here.
                panelShown = false;
                application.unregisterActivityLifecycleCallbacks(this);
                onEnableCallback.onEnableResult(true);
            }
        };
        application.registerActivityLifecycleCallbacks(panelCallback);

        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required; the
        // extra carries the requested state to the activity.
        final Intent intent = new Intent(application, ExplainEnableWifiActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.dordatix.android.wifi.EXTRA_ENABLING", enable);
        application.startActivity(intent);
    }
}
