/*
 * Mediates between the sign-in screen and the sign-in and logout managers. The activity attaches
 * itself on resume and detaches on pause. UI steps check for an attached view, skip their visible
 * work when there is none, and cast the view to SignInActivity. signIn starts the loading state,
 * hands the credentials to SignInManager and turns its callbacks into UI steps, posting the error
 * paths to the main thread. The logout reason is read lazily from shared storage, shown in a
 * dialog and cleared when that dialog is dismissed.
 */
package com.dordatix.sign.signin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.zallevex.R;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.sign.LogOutManagerImpl;

public class SignInDefaultInteractorImpl implements SignInContract.Interactor {
    public final Context context;
    public final LogOutManagerImpl logOutManager;
    /**
     * Posts callback work to the main thread, where dialogs and view state changes have to run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null while detached; only attach sets it and only detach clears it.
     */
    public SignInContract.View view = null;
    public final SignInManager signInManager;

    public SignInDefaultInteractorImpl(Context context, SignInManager signInManager, LogOutManagerImpl logOutManagerImpl) {
        this.context = context;
        this.signInManager = signInManager;
        this.logOutManager = logOutManagerImpl;
    }

    @Override // com.dordatix.sign.signin.SignInContract$Interactor
    public final void detach() {
        this.view = null;
    }

    @Override // com.dordatix.sign.signin.SignInContract$Interactor
    public final void showLogoutReason() {
        LogOutManagerImpl logOutManagerImpl = this.logOutManager;
        // Loads the reason from shared storage only when none is cached and both title and message
        // are stored; a lone title or message is ignored.
        if (logOutManagerImpl.reason == null) {
            String title = logOutManagerImpl.storageManager.getSharedStorage().getString("logout_reason_title");
            String message = logOutManagerImpl.storageManager.getSharedStorage().getString("logout_reason_message");
            if (title != null && message != null) {
                logOutManagerImpl.reason = new LogOutManager.Reason(title, message);
            }
        }
        LogOutManager.Reason reason = logOutManagerImpl.reason;
        // With no reason, no attached view, or a view without a listener, the dialog is skipped
        // and any reason stays stored for a later resume.
        if (reason == null) {
            return;
        }
        SignInContract.View currentView = this.view;
        if (currentView == null) {
            return;
        }
        SignInActivity signInActivity = (SignInActivity) currentView;
        final SignInView signInView = signInActivity.signInView;
        if (signInView.listener == null) {
            return;
        }
        // Dismissing the dialog either way clears the stored logout reason.
        new AlertDialog.Builder(signInActivity).setTitle(reason.code).setMessage(reason.message)
                .setPositiveButton(R.string.__OK, (dialogInterface, i) -> ((SignInActivity.SignInViewListener) signInView.listener).activity.interactor.clearLogoutReason())
                .setOnCancelListener(dialogInterface -> ((SignInActivity.SignInViewListener) signInView.listener).activity.interactor.clearLogoutReason())
                .show();
    }

    @Override // com.dordatix.sign.signin.SignInContract$Interactor
    public final void openForgottenPassword() {
        SignInContract.View currentView = this.view;
        if (currentView == null) {
            return;
        }
        // The URL comes from a string resource and opens in whatever app handles ACTION_VIEW for
        // it.
        Uri uri = Uri.parse(this.context.getString(R.string.forgotten_pwd_url));
        SignInActivity signInActivity = (SignInActivity) currentView;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        signInActivity.startActivity(intent);
    }

    @Override // com.dordatix.sign.signin.SignInContract$Interactor
    public final void attach(SignInContract.View view) {
        this.view = view;
    }

    @Override // com.dordatix.sign.signin.SignInContract$Interactor
    public final void clearLogoutReason() {
        LogOutManagerImpl logOutManagerImpl = this.logOutManager;
        logOutManagerImpl.storageManager.getSharedStorage().remove("logout_reason_title");
        logOutManagerImpl.storageManager.getSharedStorage().remove("logout_reason_message");
        logOutManagerImpl.reason = null;
    }

    @Override // com.dordatix.sign.signin.SignInContract$Interactor
    public final void signIn(final String str, final String str2) {
        final Context context = this.context;
        SignInContract.View currentView = this.view;
        // Loading starts only if a view is attached, but the request is sent either way.
        if (currentView != null) {
            ((SignInActivity) currentView).setLoading(true);
        }
        this.signInManager.signIn(context, str, str2, new SignInManager.Listener() {
            // Reads the view when the task runs, since it may have detached between the callback
            // and the posted task.
            private void stopLoading() {
                SignInContract.View attachedView = SignInDefaultInteractorImpl.this.view;
                if (attachedView != null) {
                    ((SignInActivity) attachedView).setLoading(false);
                }
            }

            private void showError(String message) {
                SignInContract.View attachedView = SignInDefaultInteractorImpl.this.view;
                if (attachedView != null) {
                    SignInActivity signInActivity = (SignInActivity) attachedView;
                    signInActivity.setLoading(false);
                    // The error dialog has only an OK button, which just dismisses it.
                    new AlertDialog.Builder(signInActivity).setMessage(message).setPositiveButton(R.string.__OK, null).show();
                }
            }

            @Override // com.dordatix.sign.signin.SignInManager.Listener
            public final void onError(final String str3) {
                SignInDefaultInteractorImpl signInDefaultInteractorImpl = SignInDefaultInteractorImpl.this;
                // The error is dropped if no view is attached when the callback arrives, and
                // showError checks again after posting.
                if (signInDefaultInteractorImpl.view != null) {
                    signInDefaultInteractorImpl.handler.post(() -> showError(str3));
                }
            }

            @Override // com.dordatix.sign.signin.SignInManager.Listener
            public final void onServiceUnavailable() {
                SignInDefaultInteractorImpl signInDefaultInteractorImpl = SignInDefaultInteractorImpl.this;
                if (signInDefaultInteractorImpl.view != null) {
                    // Service unavailable only ends the loading state; no message is shown.
                    signInDefaultInteractorImpl.handler.post(() -> stopLoading());
                }
            }

            @Override // com.dordatix.sign.signin.SignInManager.Listener
            public final void onSuccess() {
                // Logged on success whether or not a view is attached.
                Event event = new Event("USER_ACTION", 1);
                event.params.putString("from", "login");
                event.params.putString("action_name", "sign_in");
                Netatlytics.logEvent(event);
                SignInContract.View attachedView = SignInDefaultInteractorImpl.this.view;
                // Runs on the callback's thread without posting, and does not change the loading
                // state.
                if (attachedView != null) {
                    SignInActivity signInActivity = (SignInActivity) attachedView;
                    Intent intent = new Intent(signInActivity, (Class<?>) signInActivity.callbackClass);
                    // If the callback activity is already in the task, CLEAR_TOP closes the
                    // activities above it, this screen among them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("success", true);
                    signInActivity.startActivity(intent);
                }
            }

            @Override // com.dordatix.sign.signin.SignInManager.Listener
            public final void onTooManyRequests() {
                SignInDefaultInteractorImpl signInDefaultInteractorImpl = SignInDefaultInteractorImpl.this;
                // Too many requests, like service unavailable, only stops loading.
                if (signInDefaultInteractorImpl.view != null) {
                    signInDefaultInteractorImpl.handler.post(() -> stopLoading());
                }
            }
        });
    }
}
