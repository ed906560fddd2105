/*
 * Adds the list read from body and the time_exec value to the GenericResponse fields;
 * getPublicMeasure and both getPublicMeasures overloads map their replies into this type.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;

public class PublicDataResponse extends GenericResponse {
    @MapperProperty("body")
    public List<PublicData> publicDataList;

    @MapperProperty("time_exec")
    public Double timeExec;

    public List<PublicData> publicDataList() {
        return publicDataList;
    }

    public Double timeExec() {
        return timeExec;
    }
}
