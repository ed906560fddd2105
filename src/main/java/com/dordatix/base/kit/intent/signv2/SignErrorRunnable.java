package com.dordatix.base.kit.intent.signv2;

import android.view.ViewGroup;

import com.dordatix.api.error.RequestError;
import com.dordatix.base.kit.intent.sign.SignContract$View;
import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;

/**
 * Delivers a sign request failure to the view. The interactor's view is reread when this runs.
 */
public final class SignErrorRunnable implements Runnable {
   public final SignInteractorV2Impl$1 interactorListener;
   public final RequestError error;

   public SignErrorRunnable(SignInteractorV2Impl$1 interactorListener, RequestError error) {
      this.interactorListener = interactorListener;
      this.error = error;
   }

   @Override
   public final void run() {
      SignInteractorV2Impl interactor = this.interactorListener.interactor;
      ViewGroup view = interactor.view;
      // The interactor may have dropped its view by the time this runs; then nothing is shown.
      if (view != null) {
         ((SignContract$View) view).showLoading(false);
         RequestError error = this.error;
         ArrayList errors = interactor.errorManager.formatErrors(error);
         // Only the first formatted error is shown. An empty list just hides the loading state.
         if (!errors.isEmpty()) {
            ((SignContract$View) interactor.view).showError((FormattedError) errors.get(0));
         }
      }
   }
}
