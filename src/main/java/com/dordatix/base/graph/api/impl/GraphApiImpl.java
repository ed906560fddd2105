/*
 * Sends authenticated requests for measure series and hands the JSON reply to a mapper that needs
 * the original request parameters to decode it. Each public method builds a
 * GraphGetMeasureParameters from the requested types and scale. It then builds a map of form
 * fields, only adding optional fields when they are non-null. It puts the parameters into an
 * injection map under the key "reqParams" and passes the URL, fields, listener, target type and
 * injection map to the inherited sendAuthRequest. The device variants post to the measures URL and
 * the room variants post to the room measure URL.
 */
package com.dordatix.base.graph.api.impl;

import com.dordatix.base.graph.api.GraphApi;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.api.models.GraphGetMeasureParameters;
import com.dordatix.base.graph.api.models.GraphMeasureParametersBase;
import com.dordatix.base.graph.models.GraphDataType;
import com.dordatix.base.graph.models.ScaleLevel;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.library.helper.ObjectMapBuilder;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;
import com.dordatix.utils.tools.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class GraphApiImpl extends BaseApiImpl implements GraphApi
{
	/**
	 * Basic constructor
	 *
	 * @param urlBuilder {@link com.dordatix.base.request.api.UrlBuilder} url building support
	 * @param authManager {@link AuthManager} for authentication
	 * @param httpProvider {@link com.dordatix.utils.http.HttpClient} class to send requests
	 * @param mapper JSON mapper
	 * @param applicationParameters {@link ApplicationParameters} application data parameters
	 */
	public GraphApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpProvider, Mapper mapper, ApplicationParameters applicationParameters)
	{
		// The base class keeps these collaborators; the methods below read its urlBuilder and call
		// its sendAuthRequest.
		super(urlBuilder, authManager, httpProvider, mapper, applicationParameters);
	}

	@Override
	public void getMeasures(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, Long dateBegin, Long dateEnd, Integer limit, Boolean realTime, GenericListener<GenericResponse<GraphDataResponse>> listener)
	{
		// The types come from an EnumSet, so the array follows enum declaration order; the
		// response deserializer assigns the n-th value of each row to the n-th entry of these
		// types, so the posted "type" list and this array must stay in the same order.
		GraphMeasureParametersBase reqParams = new GraphGetMeasureParameters(deviceId, types.toArray(new GraphDataType[types.size()]), scale);

		HashMap<String, Object> postData = new HashMap<>();
		postData.put("device_id", deviceId);
		if (moduleId != null)
			postData.put("module_id", moduleId);
		// The types held by reqParams are copied into a list so StringUtils.join can turn them
		// into the single "type" field value.
		List strTypes = new ArrayList<>();
		Collections.addAll(strTypes, reqParams.types);
		postData.put("type", StringUtils.join(strTypes));
		// scale and types are dereferenced unconditionally, so both must be non-null even though
		// the other filters are optional.
		postData.put("scale", scale.value());
		if (dateBegin != null)
			postData.put("date_begin", dateBegin.toString());
		if (dateEnd != null)
			postData.put("date_end", dateEnd.toString());
		if (limit != null)
			postData.put("limit", limit.toString());
		if (realTime != null)
			postData.put("real_time", realTime ? "true" : "false");
		// feed reqParams for the object mapper. GraphGetMeasureParameters are required to deserialize response
		HashMap<String, Object> injection = new HashMap<>();
		// The key "reqParams" must match the name the deserializer looks up through
		// findInjectableValue, or decoding fails.
		injection.put("reqParams", reqParams);

		sendAuthRequest(urlBuilder.getMeasuresUrl(), postData, listener, new TypeReference<GenericResponse<GraphDataResponse>>()
		{}, injection);
	}

	/**
	 * Same request as getMeasures without the date, limit and real-time filters, except that
	 * date_end is fixed to the literal "last".
	 */
	public void getLastMeasure(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, GenericListener<GenericResponse<GraphDataResponse>> listener)
	{
		GraphMeasureParametersBase reqParams = new GraphGetMeasureParameters(deviceId, types.toArray(new GraphDataType[types.size()]), scale);

		HashMap<String, Object> postData = new HashMap<>();
		postData.put("device_id", deviceId);
		if (moduleId != null)
			postData.put("module_id", moduleId);
		List strTypes = new ArrayList<>();
		Collections.addAll(strTypes, reqParams.types);
		postData.put("type", StringUtils.join(strTypes));
		postData.put("scale", scale.value());
		postData.put("date_end", "last");
		// feed reqParams for the object mapper. GraphGetMeasureParameters are required to deserialize response
		HashMap<String, Object> injection = new HashMap<>();
		injection.put("reqParams", reqParams);

		sendAuthRequest(urlBuilder.getMeasuresUrl(), postData, listener, new TypeReference<GenericResponse<GraphDataResponse>>()
		{}, injection);
	}

	public void getOldestMeasures(String deviceId, String moduleId, EnumSet<GraphDataType> types, ScaleLevel scale, GenericListener<GenericResponse<GraphDataResponse>> listener)
	{
		GraphMeasureParametersBase reqParams = new GraphGetMeasureParameters(deviceId, types.toArray(new GraphDataType[types.size()]), scale);

		HashMap<String, Object> postData = new HashMap<>();
		postData.put("device_id", deviceId);
		if (moduleId != null)
			postData.put("module_id", moduleId);
		List strTypes = new ArrayList<>();
		Collections.addAll(strTypes, reqParams.types);
		postData.put("type", StringUtils.join(strTypes));
		postData.put("scale", scale.value());
		// Asking from time 0 with a limit of 1 requests a single entry from the start of the
		// series.
		postData.put("date_begin", "0");
		postData.put("limit", "1");
		// feed reqParams for the object mapper. GraphGetMeasureParameters are required to deserialize response
		HashMap<String, Object> injection = new HashMap<>();
		injection.put("reqParams", reqParams);

		sendAuthRequest(urlBuilder.getMeasuresUrl(), postData, listener, new TypeReference<GenericResponse<GraphDataResponse>>()
		{}, injection);
	}

	/**
	 * Room requests are not tied to a device, so the parameters carry a null device id; only the
	 * types and scale matter to the deserializer.
	 */
	public void getRoomMeasure(String homeId, String roomId, ScaleLevel scale, EnumSet<GraphDataType> types, Long dateBegin, Long dateEnd, Integer limit, Boolean realTime, GenericListener<GenericResponse<GraphDataResponse>> listener)
	{
		GraphDataType[] typesArray = types.toArray(new GraphDataType[types.size()]);
		GraphGetMeasureParameters parameter = new GraphGetMeasureParameters(null, typesArray, scale);

		List strTypes = new ArrayList<>();
        Collections.addAll(strTypes, typesArray);
		HashMap<String, Object> injection = new HashMap<>();
		injection.put("reqParams", parameter);

		String url = urlBuilder.getRoomMeasureUrl();
		ObjectMapBuilder postBuilder = new ObjectMapBuilder();
		// ObjectMapBuilder.put takes the value first and the key second, the reverse of Map.put.
		postBuilder.put(homeId,"home_id");
		postBuilder.put(roomId,"room_id");
		postBuilder.put(StringUtils.join(strTypes),"type");
		postBuilder.put(scale.value(),"scale");
        // Optional fields are written straight into the builder's map, so a null argument simply
        // leaves its key absent.
        if (dateBegin != null)
            postBuilder.map.put("date_begin", dateBegin.toString());
        if (dateEnd != null)
            postBuilder.map.put("date_end", dateEnd.toString());
        if (limit != null)
            postBuilder.map.put("limit", limit.toString());
        if (realTime != null)
            postBuilder.map.put("real_time", realTime.toString());

		sendAuthRequest(url, postBuilder.map, listener, new TypeReference<GenericResponse<GraphDataResponse>>()
		{}, injection);
	}

	public void getRoomOldestMeasure(String homeId, String roomId, ScaleLevel scale, EnumSet<GraphDataType> types, GenericListener<GenericResponse<GraphDataResponse>> listener) {
		// For example, this posts date_begin "0", limit "1" and real_time "true", and omits
		// date_end.
		getRoomMeasure(homeId, roomId, scale, types, 0L, null, 1, true, listener);
	}
}
