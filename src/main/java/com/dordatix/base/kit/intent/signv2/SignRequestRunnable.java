package com.dordatix.base.kit.intent.signv2;

public final class SignRequestRunnable implements Runnable {
   public final SignInteractorV2Impl$2 listener;
   public final String email;
   public final String password;

   public SignRequestRunnable(SignInteractorV2Impl$2 listener, String email, String password) {
      this.listener = listener;
      this.email = email;
      this.password = password;
   }

   /**
    * Calls signUp with the captured email and password, building a new callback for each run.
    */
   @Override
   public final void run() {
      butterknife.internal.a_2 callback = new butterknife.internal.a_2(4);
      this.listener.interactor.signUp(this.email, this.password, callback);
   }
}
