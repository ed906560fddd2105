/*
 * Checked exception that keeps the parameters object given to its constructor in a public final
 * field.
 */
package com.dordatix.peltavan.exceptions;

public class InvalidActionParametersException extends Exception {
    public final Object parameters;
    public InvalidActionParametersException(String message, Object parameters) {
        super(message);
        this.parameters = parameters;
    }
}
