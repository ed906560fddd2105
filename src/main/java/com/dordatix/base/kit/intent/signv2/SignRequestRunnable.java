/*
 * Starts sign-up on the interactor with the stored email and password, passing an empty callback,
 * so this runnable does no follow-up work of its own.
 */
package com.dordatix.base.kit.intent.signv2;

public final class SignRequestRunnable implements Runnable {
   public final SignInteractorV2Impl interactor;
   public final String email;
   public final String password;

   public SignRequestRunnable(SignInteractorV2Impl interactor, String email, String password) {
      this.interactor = interactor;
      this.email = email;
      this.password = password;
   }

   @Override
   public final void run() {
      Runnable callback = () -> { };
      this.interactor.signUp(this.email, this.password, callback);
   }
}
