/*
 * Holds one parsed API reply: typed body, status, server time, error.
 */
package com.dordatix.api.response;

import com.dordatix.api.error.RequestError;

public class GenericResponse<T> {

    public T body;
    public String status;
    public Long timeServer;
    public RequestError error;

}
