/*
 * Waits for a push registration result and then logs out, passing along the dialog, callback and
 * dismiss flag captured at construction.
 */
package module.filters;

import androidx.appcompat.app.AlertDialog;

import app.callbacks3.CallbackAdapter;

import com.dordatix.android.push.PushRegistration;
import com.dordatix.base.kit.core.LogOutManager;

import java.util.LinkedList;

public final class PushLogoutListener implements PushRegistration.Listener{
    public final LogOutManager logOutManager;
    public final AlertDialog alertDialog;
    public final CallbackAdapter callback;
    public final boolean dismissOnSuccess;

    public PushLogoutListener(LogOutManager manager, AlertDialog alert, CallbackAdapter adapter, boolean dismiss) {
        logOutManager = manager;
        alertDialog = alert;
        callback = adapter;
        dismissOnSuccess = dismiss;
    }

    @Override
    public void onResult(LinkedList pushResults) {
        // The result list is ignored, so logout runs whatever the registration outcome and on
        // every call.
        logOutManager.logOut(alertDialog, callback, dismissOnSuccess);
    }
}
