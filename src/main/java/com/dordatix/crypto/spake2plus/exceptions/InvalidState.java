/*
 * Thrown when a SPAKE2+ step runs in the wrong state.
 */
package com.dordatix.crypto.spake2plus.exceptions;

public final class InvalidState extends Spake2PlusException {

    public InvalidState(String _message) {
        super(_message);
    }

}
