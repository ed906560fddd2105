package com.dordatix.sign.dagger;

/**
 * Declares no members.
 */
public class SignModule {

}
