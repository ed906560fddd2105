/*
 * Hides the loading indicator on the interactor's view and tells it to finish with success, doing
 * nothing when no view is attached.
 */
package com.dordatix.base.kit.intent.signv2;

import com.dordatix.base.kit.intent.sign.SignContract;

public final class ProgressHideRunnable implements Runnable {
   public final SignInteractorV2Impl interactor;

   public ProgressHideRunnable(SignInteractorV2Impl interactor) {
      this.interactor = interactor;
   }

   @Override
   public final void run() {
      SignContract.View view = this.interactor.getView();
      if (view != null) {
         view.showLoading(false);
         view.finishWithSuccess();
      }
   }
}
