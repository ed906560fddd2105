/*
 * Drives the prover side of a SPAKE2+ exchange over the native context from Base. Calls must go
 * constructor, startRoundOne, computeRoundTwo, then getSharedKey. Each step checks state and
 * throws InvalidState when called out of order. Arrays from the password proof and verifier round
 * are copied before they reach native code, and native output sizes are checked, with
 * InternalError thrown on a mismatch.
 */
package com.dordatix.crypto.spake2plus;

import com.dordatix.crypto.exceptions.InternalError;
import com.dordatix.crypto.spake2plus.exceptions.InvalidState;

import java.util.Arrays;

public final class Prover extends Base {

    static {
        System.loadLibrary("nacrypto");
    }

    private static native void nativeInitProverContext(long handle, byte[] proverID, byte[] verifierID,  byte[] wA, byte[] wB);


    public Prover(byte[] myID) {
        super(myID);
    }

    /**
     *  Initializes exchange with peer and returns the local contribution of the first round.
     */
    public final byte[] startRoundOne(PasswordProof passwordProof) {
        // Only a fresh Prover may start. A second call finds state already past Initialized.
        if (this.state != State.Initialized) {
            throw sneakyThrow(new InvalidState("State should be Initialized"));
        }

        // The native context gets local copies, so later writes to the PasswordProof arrays cannot
        // reach what it was given.
        byte[] goodWACopy = Arrays.copyOf(passwordProof.keyShareA, passwordProof.keyShareA.length);
        byte[] goodWBCopy = Arrays.copyOf(passwordProof.keyShareB, passwordProof.keyShareB.length);

        nativeInitProverContext(this.contextHandle, null, null, goodWACopy, goodWBCopy);

        // State moves to Started before round one runs. If round one then fails, the Prover stays
        // in Started and neither round method will accept it again.
        this.state = State.Started;

        // UNCOMPRESSED => 65
        byte[] contribution = Base.nativeRoundOne(this.contextHandle, null, 65);
        if (contribution.length != 65) {
            throw sneakyThrow(new InternalError("Invalid contribution size."));
        }
        this.state = State.RoundOne;
        return contribution;
    }

    /**
     * Runs the second round with the verifier's key share, then checks the verifier's confirmation.
     */
    public final byte[] computeRoundTwo(VerifierRound verifierRound) {
        if (this.state != State.RoundOne) {
            throw sneakyThrow(new InvalidState("State should be RoundOne"));
        }

        // The verifier round's keyShareA is used as the peer's public key, and its keyShareB is
        // used below as the peer's confirmation value.
        byte[] goodPeerPublicKey = Arrays.copyOf(verifierRound.keyShareA, verifierRound.keyShareA.length);
        // The 32 bytes returned here are this side's confirmation, and they are what the method
        // returns at the end.
        byte [] verifier = Base.nativeRoundTwo(this.contextHandle, goodPeerPublicKey, 32);
        if (verifier.length != 32) {
            throw sneakyThrow(new InternalError("Invalid prover confirmation size."));
        }
        this.state = State.RoundTwo;

        byte[] goodPeerConfirmationNumber = Arrays.copyOf(verifierRound.keyShareB, verifierRound.keyShareB.length);
        if (this.state != State.RoundTwo) {
            throw sneakyThrow(new InvalidState("State should be RoundTwo"));
        }
        // If key confirmation throws, the assignment below is skipped and state stays RoundTwo, so
        // getSharedKey refuses to release a key.
        Base.nativeKeyConfirm(this.contextHandle, goodPeerConfirmationNumber);
        this.state = State.KeyConfirmationCompleted;

        return verifier;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
