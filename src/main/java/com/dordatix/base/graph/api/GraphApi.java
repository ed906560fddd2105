package com.dordatix.base.graph.api;

import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.BaseApi;

import java.util.EnumSet;

/**
 * Measure queries for a device or module. deviceId, types, scale and listener are required. Each
 * nullable argument is left out of the request when null.
 */
public interface GraphApi extends BaseApi
{
	/**
	 * Get measures for device
	 *
	 * @param deviceId uniq device id
	 * @param moduleId uniq module id, may be null
	 * @param types measure types to retrieve
	 * @param scale measure scale
	 * @param dateBegin start date, may be null
	 * @param dateEnd end date, may be null
	 * @param limit maximum number of query measures, may be null
	 * @param realTime real time flag, may be null
	 * @param listener response listener
	 */
	void getMeasures(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, Long dateBegin, Long dateEnd, Integer limit, Boolean realTime, GenericListener<GenericResponse<GraphDataResponse>> listener);
}
