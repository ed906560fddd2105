/*
 * Checked base for SPAKE2+ errors, sitting below CryptoException.
 */
package com.dordatix.crypto.spake2plus.exceptions;

import com.dordatix.crypto.exceptions.CryptoException;

public class Spake2PlusException extends CryptoException {

    public Spake2PlusException(String _message) {
        super(_message);
    }

}
