package com.dordatix.base.kit.core;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.callbacks3.CallbackAdapter;

import com.dordatix.android.push.PushRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.runtimeconfig.RuntimeCredentialCleaner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import module.filters.PushLogoutListener;

/**
 * Signs the user out: the push contexts of this phone are dropped at the backend first (while the
 * access token is still valid), then the tokens are forgotten on the phone (they are not revoked at
 * the backend) and the app restarts on its entry activity, which routes to the welcome screen.
 */
public class LogOutManager implements RuntimeCredentialCleaner {

    /**
     * Why the user was signed out, shown on the sign-in screen.
     */
    public static final class Reason {
        public final String code;
        public final String message;

        public Reason(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public final Context context;
    public final AuthManager authManager;
    public final PushRegistration pushRegistration;

    /** Set when the sign-out was not asked by the user; the sign-in screen shows it once. */
    public Reason reason;

    public LogOutManager(Context context, AuthManager authManager, PushRegistration pushRegistration) {
        this.context = context;
        this.authManager = authManager;
        this.pushRegistration = pushRegistration;
    }

    /**
     * Drops the push registration, then signs out ({@link #logOut}).
     *
     * @param dialog           shown while the sign-out runs, may be null
     * @param callback         told when the sign-out is done, may be null
     * @param dismissOnSuccess whether the dialog is dismissed at the end
     */
    public void logOutSafely(AlertDialog dialog, CallbackAdapter callback, boolean dismissOnSuccess) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        if (pushRegistration == null) {
            logOut(dialog, callback, dismissOnSuccess);
            return;
        }
        // PushLogoutListener calls logOut once the backend answered, whatever the answer.
        pushRegistration.unregister(new PushLogoutListener(this, dialog, callback, dismissOnSuccess));
    }

    /**
     * Forgets the tokens on the phone, without revoking them at the backend, then restarts the app
     * on its entry activity.
     */
    public void logOut(AlertDialog dialog, ActionCompletion callback, boolean dismissOnSuccess) {
        Logger.info("Log out");
        boolean failed = false;
        try {
            authManager.logout();
        } catch (RuntimeException e) {
            Logger.error(e, "Log out failed");
            failed = true;
        }
        if (dialog != null && dismissOnSuccess && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onFinished(failed);
        }
        restartApp();
    }

    private void restartApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Logger.warn("No launch intent, the app is not restarted after log out");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Runtime values that change the backend make the current tokens useless: sign out, then go on.
     */
    @Override
    public void clean(Function0<Unit> onCleaned) {
        try {
            authManager.logout();
        } catch (RuntimeException e) {
            Logger.error(e, "Log out failed");
        }
        onCleaned.invoke();
    }
}
