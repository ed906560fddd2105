package com.dordatix.api.error;

/**
 * Mutable holder for the fields of a RequestError while it is parsed
 */
public class RequestErrorBuilder {
    /**
     * Either field stays null when the error JSON omits it.
     */
    public String message;
    public ErrorCode errorCode;
}
