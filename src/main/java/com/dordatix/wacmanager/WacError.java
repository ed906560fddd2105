/*
 * Immutable error value carrying code, reason and detail numbers, a message and the configuration
 * involved.
 */
package com.dordatix.wacmanager;

public final class WacError {

    public final int code, reason, detail;
    public final String message;
    public final WacConfiguration configuration;

    /**
     * The argument order puts message before detail, unlike the field order.
     */
    public WacError(int code, int reason, String message, int detail, WacConfiguration configuration) {
        this.code = code;
        this.reason = reason;
        this.message = message;
        this.detail = detail;
        this.configuration = configuration;
    }

    @Override
    public String toString() {
        // Prints code, reason and message only; detail and configuration are left out.
        return "WacError{" + "code=" + code + ", reason=" + reason + ", message='" + message + '\'' +'}';
    }
}
