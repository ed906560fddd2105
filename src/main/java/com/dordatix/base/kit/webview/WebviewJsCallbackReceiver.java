package com.dordatix.base.kit.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordatix.logger.Logger;

/**
 * <p>{@link BroadcastReceiver} notified of the custom callbacks sent with
 * {@link #sendCallback(AppCompatActivity, WebviewCustomCallback)}.
 * <p>
 * Subclasses implement {@link #onCustomCallback()}.
 * </p>
 *
 * @see WebviewCustomCallback
 */

public abstract class WebviewJsCallbackReceiver extends BroadcastReceiver {

    /**
     * Sends the callback to the receivers of the activity's package.
     * <p>
     * From API 33 a broadcast restricted to the package is sent, below the
     * LocalBroadcastManager is used.
     *
     * @param activity               activity sending the callback
     * @param webviewCustomCallback callback object
     */
    public static void sendCallback(AppCompatActivity activity, WebviewCustomCallback webviewCustomCallback) {
        Intent intent = new Intent();
        intent.setAction("com.dordatix.webview.customcallback");
        // Keeps delivery to receivers inside this app's package.
        intent.setPackage(activity.getPackageName());
        // This extra key must match the one read in onReceive.
        intent.putExtra("EXTRA_CALLBACK", webviewCustomCallback);

        // From API 33 (TIRAMISU) a package-scoped broadcast is sent. Below that, the
        // LocalBroadcastManager instance is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.sendBroadcast(intent);

        } else {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }


    public abstract void onCustomCallback();

    /**
     * Called with the received callback object. Subclasses override this to read the
     * callback's fields. By default it delegates to {@link #onCustomCallback()}.
     *
     * @param callback received callback object
     */
    public void onCustomCallback(WebviewCustomCallback callback) {
        onCustomCallback();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if("com.dordatix.webview.customcallback".equals(intent.getAction())) {
            WebviewCustomCallback callback = intent.getParcelableExtra("EXTRA_CALLBACK");
            // A broadcast without the extra is logged and dropped, and the subclass is not
            // notified.
            if(callback == null) {
                Logger.warn("Missing parameter, use sendBroadcastMessage()");
                return;
            }
            Logger.info("Custom callback received : " + callback);
            // The received callback is passed on so its fields reach the subclass.
            onCustomCallback(callback);
        }
    }
}
