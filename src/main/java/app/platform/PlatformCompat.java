/*
 * Static helpers that forward to Android platform calls for notification delegation,
 * executor-based service binding, blended canvas fills, TLS session tickets and attribute
 * inspection data. Each one adds a fixed argument or reorders the caller's arguments.
 */
package app.platform;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dordatix.zallevex.R;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public final class PlatformCompat {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any notification delegate.
        notificationManager.setNotificationDelegate(null);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int n, Executor executor) {
        // The caller's argument order is reshuffled into the platform's order of intent, flags,
        // executor and connection, and connection callbacks then run on the executor.
        return context.bindService(intent, n, executor, serviceConnection);
    }

    public static void drawColorWithMode(Canvas canvas, BlendMode blendMode) {
        // A transparent colour leaves the blend mode alone to decide the result. For example,
        // CLEAR wipes the canvas.
        canvas.drawColor(Color.TRANSPARENT, blendMode);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] nArray, AttributeSet attributeSet, TypedArray typedArray, int n) {
        // n becomes the default style attribute, and the default style resource is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, nArray, attributeSet, typedArray, n, 0);
    }

    public static void saveStyleableDefaults(CoordinatorLayout coordinatorLayout, Context context, int[] nArray, AttributeSet attributeSet, TypedArray typedArray) {
        // The reverse of the method above: no style attribute, and the coordinator layout's widget
        // style as the default resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, nArray, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Names the Google Play services package as the delegate allowed to post notifications for
        // this app.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
