package com.dordatix.sign.password.creation;

import android.text.Editable;
import android.text.TextWatcher;

class SignUpPasswordCreationView$1 implements TextWatcher {
   public final SignUpPasswordCreationView passwordView;

   public SignUpPasswordCreationView$1(SignUpPasswordCreationView passwordView) {
      this.passwordView = passwordView;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // The length count updates on every edit. The strength check runs only once the activity has
      // set a listener, and only the full text is checked.
      SignUpPasswordCreationView.updateFirstIndication(this.passwordView, editable.length());
      SignUpPasswordCreationView.Listener currentListener = this.passwordView.listener;
      if (currentListener != null) {
         String text = editable.toString();
         ((SignUpPasswordCreationActivity$1)currentListener).activity.interactor.checkPassword(text);
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
