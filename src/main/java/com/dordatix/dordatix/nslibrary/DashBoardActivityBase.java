/*
 * Abstract dashboard activity that ties a DordaTixReceiver to the activity's lifetime. onCreate
 * builds the receiver and registers it with this activity for the receiver's four actions, and
 * onDestroy releases it through onBeforeFinish. Most lifecycle overrides are final and only call
 * the superclass, so subclasses cannot hook them. Incoming messages reach onDordaTixMessage, which
 * ignores them here.
 */
package com.dordatix.dordatix.nslibrary;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.oauth.UtilsWeb;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.common.receivers.DordaTixReceiver;

import java.util.Objects;

public abstract class DashBoardActivityBase extends DordatixGenericActivity implements DordaTixReceiver.IDordaTixReceiver {
    protected DashBoardActivityBase() {
        super(null);
    }
    /**
     * Stays null until onCreate, and is set back to null once onBeforeFinish has unregistered it.
     */
    public DordaTixReceiver dordaTixReceiver;

    @Override
    public final void onBeforeFinish() {
        // An exception from clearing the error interceptor or from unregistering is logged rather
        // than rethrown, so teardown does not fail out of onDestroy.
        try {
            WebServiceCtrl.removeErrorInterceptListener(null);
            // The null check makes a second call harmless after the field has been cleared.
            if (this.dordaTixReceiver != null) {
                this.dordaTixReceiver.unregister();
                this.dordaTixReceiver = null;
            }
        } catch (Exception e) {
            Log.d(e);
        }
    }

    @Override
    public final void onDordaTixMessage(String action) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Objects.toString(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dordaTixReceiver = new DordaTixReceiver(this, activityName);
        // On a freshly built receiver this does nothing, because registered starts as false.
        this.dordaTixReceiver.unregister();
        DordaTixReceiver dordaTixReceiver = this.dordaTixReceiver;
        if (!dordaTixReceiver.registered) {
            try {
                dordaTixReceiver.unregister();
                // The flag is raised here so that a later unregister knows there is a registration
                // to undo.
                dordaTixReceiver.registered = true;
                dordaTixReceiver.activity.registerReceiver(dordaTixReceiver, dordaTixReceiver.intentFilter);
            } catch (Exception e) {
                Log.d(e);
            }
        }
        UtilsWeb.getUserAgent(BApp.instance);
        UtilsScreen.logScreenInfo(this);
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the receiver is released on every destroy of the
        // activity.
        onBeforeFinish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return true;
    }
}
