/*
 * Crypto failure subtype. Importing it hides java.lang.InternalError in that file.
 */
package com.dordatix.crypto.exceptions;

public final class InternalError extends CryptoException {

    public InternalError(String _message) {
        super(_message);
    }

}
