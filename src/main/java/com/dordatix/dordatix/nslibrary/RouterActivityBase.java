/*
 * Abstract routing activity. onCreate lets the subclass prepare, reads the launch extras and then
 * hands off to routeToTarget. A widget launch sets RESULT_CANCELED, and a "station_mac" extra
 * replaces the stored "curr_config" value. When a started activity returns, the router passes
 * result code 42 and its data back to its own caller, and then finishes.
 */
package com.dordatix.dordatix.nslibrary;

import android.content.Intent;
import android.os.Bundle;

import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.oauth.NAOAuth;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.utils.UtilsScreen;

public abstract class RouterActivityBase extends DordatixGenericActivity {
    protected RouterActivityBase() {
        super(null);
    }

    public abstract void prepareRoute();

    public abstract void routeToTarget();

    @Override
    public final void onBeforeFinish() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 42 is forwarded together with its data. finish runs for any code, so the
        // router closes once a child activity returns.
        if (resultCode == 42) {
            setResult(42, data);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        super.onCreate(savedInstanceState);
        // prepareRoute runs before the extras are read and routeToTarget runs after, so the stored
        // config is already updated when the target is chosen.
        prepareRoute();
        UtilsScreen.logScreenInfo(this);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The widget key takes precedence, and station_mac is read only when the widget key is
            // absent.
            if (extras.containsKey("called_from_widget")) {
                setResult(RESULT_CANCELED);
                extras.getBoolean("called_from_widget");
            } else if (extras.containsKey("station_mac")) {
                String stationMac = extras.getString("station_mac");
                // The old key is removed before the new value is written, so a station_mac extra
                // replaces any earlier curr_config.
                BaseGuiApp.getAppMgr().storageManager.getSharedStorage().removeKey("curr_config");
                BaseGuiApp.getAppMgr().storageManager.getSharedStorage().putValue("curr_config", stationMac, "defaultStorageConfiguration");
            }
        }
        routeToTarget();
    }

    @Override
    public final void onResume() {
        // Cancels every pending request on both the user and the device web-service objects.
        NAOAuth user = WebServiceCtrl.getInstance().getUser();
        user.cancelAll();
        WebServiceCtrl.getInstance().getDevice().cancelAll();
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
