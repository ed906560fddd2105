/*
 * Has no members; the sign-interactor factory takes an instance but never reads it.
 */
package com.dordatix.zallevex.dagger;

public class HCInteractorsModule {

}
