package com.dordatix.sign.password.creation;

public interface SignUpPasswordCreationActivity_GeneratedInjector {
   void injectActivity(SignUpPasswordCreationActivity signUpPasswordCreationActivity);
}
