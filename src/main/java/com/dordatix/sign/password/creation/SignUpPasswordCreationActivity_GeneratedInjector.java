/*
 * Contract through which the generated component fills this activity's injected fields.
 */
package com.dordatix.sign.password.creation;

public interface SignUpPasswordCreationActivity_GeneratedInjector {
   void injectSignUpPasswordCreationActivity(SignUpPasswordCreationActivity signUpPasswordCreationActivity);
}
