/*
 * Checked base exception for crypto failures that carries only a message.
 */
package com.dordatix.crypto.exceptions;

public  class CryptoException extends Exception {

    public CryptoException(String _message) {
        super(_message);
    }


}
