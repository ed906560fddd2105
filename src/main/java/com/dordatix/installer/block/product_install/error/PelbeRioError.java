/*
 * Serializable error value holding a numeric code and a message, shown through
 * PelbeRioBlockView.showError, and being abstract, each concrete error is a subclass.
 */
package com.dordatix.installer.block.product_install.error;

import java.io.Serializable;

public abstract class PelbeRioError implements Serializable {
    public final int errorCode;
    public final String message;

    public PelbeRioError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Subclasses may override this to build other text, while toString still prints the raw
     * message field.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public final String toString() {
        return "PelbeRioError{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                '}';
    }
}
