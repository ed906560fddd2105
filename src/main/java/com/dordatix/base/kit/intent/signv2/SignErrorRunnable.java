/*
 * Reports a failed request on the interactor's view. It hides loading, formats the RequestError
 * through the error manager, and shows only the first formatted error. It does nothing without a
 * view, and when formatting yields an empty list it only hides loading.
 */
package com.dordatix.base.kit.intent.signv2;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.intent.sign.SignContract;
import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;

public final class SignErrorRunnable implements Runnable {
   public final SignInteractorV2Impl interactor;
   public final RequestError error;

   public SignErrorRunnable(SignInteractorV2Impl interactor, RequestError error) {
      this.interactor = interactor;
      this.error = error;
   }

   @Override
   public final void run() {
      SignInteractorV2Impl interactor = this.interactor;
      SignContract.View view = interactor.getView();
      if (view != null) {
         view.showLoading(false);
         ArrayList errors = interactor.getErrorManager().formatErrors(this.error);
         if (!errors.isEmpty()) {
            view.showError((FormattedError) errors.get(0));
         }
      }
   }
}
