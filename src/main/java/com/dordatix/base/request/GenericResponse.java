/*
 * Response envelope that the mapper fills from the keys body, error, time_server and status; each
 * field also has a plain getter.
 */
package com.dordatix.base.request;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.utils.mapper.MapperProperty;

public class GenericResponse<T> {

    public GenericResponse() { }

    public T body() {
        return body;
    }
    public RequestError error() {
        return error;
    }
    public Long serverTime() {
        return serverTime;
    }
    public String status() {
        return status;
    }

    @MapperProperty("body")
    public T body;
    @MapperProperty("error")
    public RequestError error;
    /**
     * The key differs from the field name, so the mapper relies on this annotation value.
     */
    @MapperProperty("time_server")
    public Long serverTime;
    @MapperProperty("status")
    public String status;
}
