package com.dordatix.base.kit.intent.signv2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Email field watcher.
 */
class SignUpViewV2Impl$2 implements TextWatcher {
   public final SignUpViewV2Impl signUpView;

   public SignUpViewV2Impl$2(SignUpViewV2Impl signUpView) {
      this.signUpView = signUpView;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      if (this.signUpView.listener != null) {
         // Forwards the full email text after every edit, not only on submit.
         this.signUpView.listener.onEmailSubmitted(editable.toString());
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }
}
