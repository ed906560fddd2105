package com.dordatix.base.kit.intent.signv2;

import android.view.ViewGroup;

import com.dordatix.base.kit.intent.sign.SignContract$View;

/**
 * Ends a successful sign request on the view.
 */
public final class ProgressHideRunnable implements Runnable {
   public final SignInteractorV2Impl$1 listener;

   public ProgressHideRunnable(SignInteractorV2Impl$1 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      SignInteractorV2Impl interactor = this.listener.interactor;
      ViewGroup view = interactor.view;
      // Skipped entirely if the interactor no longer holds a view.
      if (view != null) {
         ((SignContract$View) view).showLoading(false);
         ((SignContract$View) interactor.view).finishWithSuccess();
      }
   }
}
