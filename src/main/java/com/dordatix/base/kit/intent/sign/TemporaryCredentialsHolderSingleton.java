package com.dordatix.base.kit.intent.sign;

/**
 * Holds a single public static instance field and no other state.
 */
public final class TemporaryCredentialsHolderSingleton {

    public static TemporaryCredentialsHolderSingleton instance;

}
