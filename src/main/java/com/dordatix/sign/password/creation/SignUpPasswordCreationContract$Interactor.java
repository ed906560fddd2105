package com.dordatix.sign.password.creation;

public interface SignUpPasswordCreationContract$Interactor {
   /**
    * Results from checkPassword reach only a view attached between attach and detach.
    */
   void attach(SignUpPasswordCreationContract$View signUpPasswordCreationContract$View);

   void checkPassword(String string);

   void detach();
}
