/*
 * Ends an auto-login attempt by hiding the bound view and opening a URL through it. Mode 0 is the
 * interactor's single reused task, while a new mode 1 task is created for each auth error.
 */
package com.dordatix.zallevex.autologin;

import android.net.Uri;
import android.view.View;

import com.dordatix.logger.Logger;

public final class AutoLoginTask implements Runnable {
    public final int mode;
    public final AutoLoginInteractorImpl interactor;

    public AutoLoginTask(AutoLoginInteractorImpl autoLoginInteractor, int mode) {
        this.mode = mode;
        this.interactor = autoLoginInteractor;
    }

    // Mode 0 opens the received auto-login URL once ready; any other mode falls back to the original URL
    @Override
    public final void run() {
        if (mode == 0) {
            AutoLoginInteractorImpl autoLoginInteractor = this.interactor;
            AutoLoginContract.View autoLoginView = autoLoginInteractor.view;
            // Token arrival and the one-second timer both post this task, and it acts only on the
            // later of the two. A token at 300 ms does nothing until the timer sets loginReady at
            // 1000 ms, while a token at 2 s opens the URL at once. A null view means the view has
            // detached.
            if (autoLoginView != null && autoLoginInteractor.token != null && autoLoginInteractor.loginReady) {
                ((ContractViewImpl) autoLoginView).view.setVisibility(View.INVISIBLE);
                AutoLoginContract.View view2 = autoLoginInteractor.view;
                Uri uri = Uri.parse(autoLoginInteractor.token);
                ((ContractViewImpl) view2).openUrl(uri);
                return;
            }
            return;
        }
        AutoLoginInteractorImpl autoLoginInteractor2 = this.interactor;
        if (autoLoginInteractor2.view != null) {
            Logger.log("Autologin fail, besteffor strategy applied, fallback on original URL");
            ((ContractViewImpl) autoLoginInteractor2.view).view.setVisibility(View.INVISIBLE);
            AutoLoginContract.View view3 = autoLoginInteractor2.view;
            Uri uri2 = Uri.parse(autoLoginInteractor2.request.targetUrl);
            ((ContractViewImpl) view3).openUrl(uri2);
        }
    }
}
