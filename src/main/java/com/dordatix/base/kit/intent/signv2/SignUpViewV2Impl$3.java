package com.dordatix.base.kit.intent.signv2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Password field watcher.
 */
class SignUpViewV2Impl$3 implements TextWatcher {
   public final SignUpViewV2Impl signUpView;

   public SignUpViewV2Impl$3(SignUpViewV2Impl signUpView) {
      this.signUpView = signUpView;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // The length hint updates on every edit, even when no listener is set.
      this.signUpView.setFirstPasswordIndication(editable.length());
      if (this.signUpView.listener != null) {
         // The full password text goes through onEmailChanged.
         this.signUpView.listener.onEmailChanged(editable.toString());
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }
}
