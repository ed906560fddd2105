/*
 * Takes the outcome of the token request and hands it to the main-thread handler. A success stores
 * the token and queues the shared mode 0 task once, removing any pending copy. An error queues a
 * new fallback task, and the one-second timer then finds no token and does nothing.
 */
package com.dordatix.zallevex.autologin;

import android.os.Handler;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;

class InteractorAuthListener implements AuthListener<String> {
    public final AutoLoginInteractorImpl interactor;

    public InteractorAuthListener(AutoLoginInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final boolean onError(RequestError requestError, boolean z) {
        AutoLoginInteractorImpl autoLoginInteractorImpl = this.interactor;
        autoLoginInteractorImpl.handler.post(new AutoLoginTask(autoLoginInteractorImpl, 1));
        return true;
    }

    @Override
    public final void onSuccess(String str) {
        String token = str;
        AutoLoginInteractorImpl autoLoginInteractorImpl = this.interactor;
        autoLoginInteractorImpl.token = token;
        Handler handler = autoLoginInteractorImpl.handler;
        AutoLoginTask autoLoginTask = autoLoginInteractorImpl.task;
        handler.removeCallbacks(autoLoginTask);
        handler.post(autoLoginTask);
    }
}
