package com.dordatix.measures.api;

import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.home.request.HomeRequest;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;

/**
 * Fetches measures from the cloud: the measures of one module, or of the rooms and modules of a home.
 */
public interface MeasuresApi {

    void getMeasures(String deviceId, String moduleId, MeasureScale measureScale, ImmutableList<String> paramsType, Long dateBegin, Long dateEnd, Integer limit, GenericListener<GenericResponse<ImmutableList<Measure>>> callback);

    void getHomeMeasures(HomeRequest homeRequest, MeasureScale measureScale, Long dateBegin, Long dateEnd, Integer limit, GenericListener<GenericResponse<HomeMeasureResponse>> callback);
}
