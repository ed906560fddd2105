/*
 * Injects the password-creation activity's fields once its context becomes available. It casts the
 * base activity's generated component to the injector interface and passes the activity itself.
 */
package com.dordatix.sign.password.creation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_SignUpPasswordCreationActivity$1 implements OnContextAvailableListener {
   public final Hilt_SignUpPasswordCreationActivity activity;

   public Hilt_SignUpPasswordCreationActivity$1(Hilt_SignUpPasswordCreationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      Hilt_SignUpPasswordCreationActivity activity = this.activity;
      // The flag is set before injecting, so any later callback on the same activity skips
      // injection.
      if (!activity.injected) {
         activity.injected = true;
         ((SignUpPasswordCreationActivity_GeneratedInjector)activity.generatedComponent()).injectSignUpPasswordCreationActivity((SignUpPasswordCreationActivity)activity);
      }
   }
}
