/*
 * Holds the state shared by the auto-login view, the task and the auth listener: the bound view,
 * the request, the received token and the ready flag. Its handler runs on the main looper, so
 * posted tasks touch this state on the main thread.
 */
package com.dordatix.zallevex.autologin;

import android.os.Handler;
import android.os.Looper;

import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;

public class AutoLoginInteractorImpl implements AutoLoginContract.Interactor {
    public final AuthManager authManager;
    public final Handler handler;
    public final AuthListener<String> authListener;
    public final AutoLoginTask task;
    public AutoLoginRequest request;
    public AutoLoginContract.View view;
    public boolean loginReady;
    public String token;

    public AutoLoginInteractorImpl(AuthManager authManager) {
        handler = new Handler(Looper.getMainLooper());
        this.authManager = authManager;
        authListener = new InteractorAuthListener(this);
        task = new AutoLoginTask(this, 0);
    }
}
