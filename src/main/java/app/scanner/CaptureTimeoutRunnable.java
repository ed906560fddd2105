/*
 * Runs a delayed action against a barcode CaptureManager by reading its private activity field.
 * Mode 0 just finishes that activity. Any other mode sets a cancelled result carrying a TIMEOUT
 * extra and calls the manager's private closeAndFinish.
 */
package app.scanner;

import android.app.Activity;
import android.content.Intent;

import app.bridge.PrivateMembersKt;

import com.journeyapps.barcodescanner.CaptureManager;

public final class CaptureTimeoutRunnable implements Runnable {
    public final int mode;
    public final CaptureManager manager;

    public CaptureTimeoutRunnable(CaptureManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The field is looked up by the name "activity", so this depends on CaptureManager
                // keeping that private field.
                Activity activity = (Activity) PrivateMembersKt.readPrivate(manager, "activity");
                activity.finish();
                return;
            }
            default: {
                CaptureManager captureManager = manager;
                final Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                // The TIMEOUT extra marks this cancellation as a timeout.
                ((Activity) PrivateMembersKt.readPrivate(captureManager, "activity")).setResult(Activity.RESULT_CANCELED, intent);
                PrivateMembersKt.callPrivate(CaptureManager.class, captureManager, "closeAndFinish");
                return;
            }
        }
    }
}
