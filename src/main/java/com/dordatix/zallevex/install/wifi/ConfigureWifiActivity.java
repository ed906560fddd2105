/*
 * Hosts the Wi-Fi configuration flow: it sets up the screen, then gives the container and toolbar
 * to the injected interactor, which builds and runs the install workflow. Back presses, resume,
 * window focus and permission results are all forwarded to that interactor. The callback is
 * registered on resume and cleared on pause, so the interactor can reach this activity only while
 * it is in the foreground.
 */
package com.dordatix.zallevex.install.wifi;

import app.callbacks.MultiCallback;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.zallevex.R;

public class ConfigureWifiActivity extends Hilt_ConfigureWifiActivity {

    public static final int INITIAL_STEP = 0;

    //<editor-fold desc="Fields">

    public ConfigureWifiContract.Interactor interactor;

    /**
     * Created once in onCreate. It is handed to the interactor on every resume and withdrawn on
     * every pause.
     */
    public MultiCallback wifiCallback;

    //</editor-fold>

    //<editor-fold desc="UI Lifecycle">

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // This must run first: Hilt injects the interactor while the context becomes available
        // inside super.onCreate, and the interactor is used a few lines below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_wifi);

        // keep screen on during install
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Applies the current day/night setting before the interactor builds any views.
        getDelegate().applyDayNight();

        // create multi callback
        wifiCallback = new MultiCallback(this, 21);

        // initialize components
        interactor.initialize(
                this,
                (ViewGroup) findViewById(R.id.configure_wifi_container),
                (Toolbar) findViewById(R.id.configure_wifi_toolbar)
        );

        // android back button handling
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // The back press is always consumed here and handed to the workflow's view manager
            // through the interactor. Because of this, back never finishes the activity directly.
            @Override
            public final void handleOnBackPressed() {
                // This needs initialize to have run, because only initialize sets the view
                // manager.
                interactor.onBackPressed();
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The callback is set before listeners are resumed, so a block that navigates back during
        // onResume can already find this activity.
        interactor.setCallback(wifiCallback);
        interactor.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Once this is cleared, the workflow's back/exit runnable does nothing until the next
        // resume.
        interactor.clearCallback(wifiCallback);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed to every registered workflow listener.
        interactor.dispatchWindowFocusChanged(hasFocus);
    }

    //</editor-fold>

    //<editor-fold desc="Permissions">

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the workflow's listeners, because the blocks that request
        // permissions are the ones that handle the answers.
        interactor.dispatchPermissionsResult(requestCode, permissions, grantResults);
    }

    //</editor-fold>
}
