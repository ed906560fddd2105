package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * The mapper fills these fields from the status, time_server and error keys. The accessors return
 * them unchanged.
 */
public class ManageFavoritesResponse {
    @MapperProperty("status")
    public String status;

    @MapperProperty("time_server")
    public Long serverTime;

    @MapperProperty("error")
    public RequestError error;

    public RequestError error() {
        return error;
    }

    public Long serverTime() {
        return serverTime;
    }

    public String status() {
        return status;
    }
}
