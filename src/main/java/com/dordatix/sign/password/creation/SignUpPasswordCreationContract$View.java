package com.dordatix.sign.password.creation;

/**
 * Marker type. The interactor casts it to SignUpPasswordCreationActivity to reach the password
 * view.
 */
public interface SignUpPasswordCreationContract$View {
}
