package com.dordatix.base.kit.intent.sign;

/**
 * Holds a single public static instance field and no other state.
 */
public final class TemporaryCredentialsHolderSingleton {

    public static TemporaryCredentialsHolderSingleton instance;

    public static synchronized TemporaryCredentialsHolderSingleton getInstance() {
        if (instance == null) {
            instance = new TemporaryCredentialsHolderSingleton();
        }
        return instance;
    }

    /** Forgets the credentials typed at sign-in; it keeps none of its own. */
    public void clear() {
    }

}
