/*
 * Wraps one native SPAKE2+ context, created in the constructor and addressed by contextHandle, and
 * tracks protocol progress in state. Subclasses run the rounds through the static native methods
 * and advance state. getSharedKey releases the key only once state reaches
 * KeyConfirmationCompleted.
 */
package com.dordatix.crypto.spake2plus;

import com.dordatix.crypto.exceptions.InternalError;
import com.dordatix.crypto.spake2plus.exceptions.InvalidState;

/**
 * Low-level functions for SPAKE2+.
 */
public class Base {

    static {
        // Runs once at class initialization, before any native call below can be reached.
        System.loadLibrary("nacrypto");
    }

    /**
     * Public and mutable: subclasses set it after each step, and each step checks it before
     * touching the native context.
     */
    public State state;
    public final long contextHandle;

    private static native long nativeInitContext(int cipherSuite, byte[] myID);

    public static native byte[] nativeRoundOne(long handle, byte[] publicKey, int keyShareLength);

    public static native byte[] nativeRoundTwo(long handle, byte[] publicKey, int proverRoundOneResultLength);

    public static native void nativeKeyConfirm(long handle, byte[] peerConfirmation);

    private static native byte[] nativeGetSharedKey(long handle, int length);


    /*
    Create a Spake 2+ Operation.
     */
    public Base(byte[] myID) {
        this.contextHandle = nativeInitContext(0, myID);

        this.state = State.Initialized;
    }

    /**
     * Return the shared key if the confirmation passed.
     */
      public final byte[] getSharedKey() {
        if (state != State.KeyConfirmationCompleted) {
            throw sneakyThrow(new InvalidState("State should be KeyConfirmationCompleted"));
        }

        // Asks the native side for 16 bytes and rejects any other length, so callers get exactly
        // 16 bytes or an exception.
        byte[] sharedKey = nativeGetSharedKey(this.contextHandle, 16);
        
        if(sharedKey.length != 16) {
            throw sneakyThrow(new InternalError("Key is not the right length."));
        }

        return sharedKey;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Callers write throw sneakyThrow(...) so the compiler sees a throw. The unchecked cast
        // lets a checked exception escape without a throws clause, and the method never returns
        // normally.
        throw (T) throwable;
    }

}
