package com.dordatix.sign.password.creation;

/**
 * Has no callbacks. The view and the text watcher cast their listener to this class to reach the
 * activity's fields.
 */
class SignUpPasswordCreationActivity$1 implements SignUpPasswordCreationView.Listener {
   public final SignUpPasswordCreationActivity activity;

   public SignUpPasswordCreationActivity$1(SignUpPasswordCreationActivity activity) {
      this.activity = activity;
   }
}
