/*
 * Sends the two measure requests. Each one gathers its arguments into a Parameters object,
 * serialises it with the shared ParametersMapper and parses the reply with a response mapper. The
 * constructor wires everything once: it builds the mappers that turn a HomeRequest with its module
 * and room entries into a nested "home" parameter, creates the response mappers and sets a JSON
 * content-type header. getMeasures targets one device/module pair, while getHomeMeasures covers
 * several modules and rooms at once. Both use the same headers map and differ only in URL,
 * parameters and response mapper.
 */
package com.dordatix.measures.impl;

import android.text.TextUtils;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.StringMapper;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.api.MeasuresApi;
import com.dordatix.measures.api.MeasuresMapper;
import com.dordatix.measures.api.impl.MeasureMapper;
import com.dordatix.measures.home.request.HomeRequest;
import com.dordatix.measures.home.request.HomeRequestMapper;
import com.dordatix.measures.home.request.ModuleRequest;
import com.dordatix.measures.home.request.ModuleRequestMapper;
import com.dordatix.measures.home.request.RoomRequest;
import com.dordatix.measures.home.request.RoomRequestMapper;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.dordatix.measures.home.response.HomeMeasureResponseMapper;
import com.google.common.collect.ImmutableList;


import java.util.HashMap;

public class MeasuresApiImpl
  extends BaseApiImpl
  implements MeasuresApi
{
  /**
   * Sent with every request; filled once in the constructor and shared by both calls.
   */
  public final HashMap headers;
  public final MeasuresMapper measuresMapper;
  public final MeasuresUrlBuilder measuresUrlBuilder;
  public final HomeMeasureResponseMapper homeMeasureResponseMapper;
  /**
   * Holds the mapper for the "home" parameter key, registered in the constructor.
   */
  public final ParametersMapper parametersMapper;
  
  
  public MeasuresApiImpl(AuthManager authManager, HttpClient httpClient, ApplicationParameters applicationParameters, MeasuresUrlBuilder urlBuilder)
  {
    super(authManager, httpClient, applicationParameters);
    measuresUrlBuilder = urlBuilder;
    parametersMapper = new ParametersMapper();

    //home request
    ObjectMapper homeRequestMapper = new HomeRequestMapper(HomeRequest.class);
    // Each register call binds a key to a value mapper, a setter on the builder and a getter on
    // the request. The casts are needed because these mappers are raw ObjectMapper references.
    homeRequestMapper.register("id", StringMapper.instance, (target, value) -> ((HomeRequest.Builder) target).id((String) value), source -> ((HomeRequest) source).id());
    //module request
    ObjectMapper moduleRequestMapper = new ModuleRequestMapper(ModuleRequest.class);
    moduleRequestMapper.register("id", StringMapper.instance, (target, value) -> ((ModuleRequest.Builder) target).id((String) value), source -> ((ModuleRequest) source).id());
    moduleRequestMapper.register("bridge", StringMapper.instance, (target, value) -> ((ModuleRequest.Builder) target).bridge((String) value), source -> ((ModuleRequest) source).bridge());
    moduleRequestMapper.register("type", StringMapper.instance, (target, value) -> ((ModuleRequest.Builder) target).type((String) value), source -> ((ModuleRequest) source).type());
    // Module entries, each with id, bridge and type, become an array nested under "modules" in the
    // home object.
    homeRequestMapper.register("modules", new ArrayMapper(moduleRequestMapper), (target, value) -> ((HomeRequest.Builder) target).modules((ImmutableList) value), source -> ((HomeRequest) source).modules());
    //room request
    ObjectMapper roomRequestMapper = new RoomRequestMapper(RoomRequest.class);
    roomRequestMapper.register("id", StringMapper.instance, (target, value) -> ((RoomRequest.Builder) target).id((String) value), source -> ((RoomRequest) source).id());
    roomRequestMapper.register("bridge", StringMapper.instance, (target, value) -> ((RoomRequest.Builder) target).bridge((String) value), source -> ((RoomRequest) source).bridge());
    roomRequestMapper.register("type", StringMapper.instance, (target, value) -> ((RoomRequest.Builder) target).type((String) value), source -> ((RoomRequest) source).type());
    // Room entries are nested in the same way under "rooms".
    homeRequestMapper.register("rooms", new ArrayMapper(roomRequestMapper), (target, value) -> ((HomeRequest.Builder) target).rooms((ImmutableList) value), source -> ((HomeRequest) source).rooms());

    // Links the "home" key to the request mapper built above, which getHomeMeasures relies on when
    // it puts a HomeRequest under that key.
    parametersMapper.register("home", homeRequestMapper);

    measuresMapper = new MeasuresMapper(new MeasureMapper());
    homeMeasureResponseMapper = new HomeMeasureResponseMapper();

    headers = new HashMap();
    // Request bodies are declared as UTF-8 JSON.
    headers.put("Content-Type", "application/json; charset=utf-8");
  }

  @Override
  public final void getMeasures(String deviceId, String moduleId, MeasureScale measureScale, ImmutableList<String> paramsType, Long dateBegin, Long dateEnd, Integer limit, GenericListener<GenericResponse<ImmutableList<Measure>>> callback)
  {
    Parameters parameters = new Parameters();
    // Parameters.put takes the value first and the key second.
    parameters.put(deviceId, "device_id");
    parameters.put(moduleId, "module_id");
    // measureScale is dereferenced, so passing null throws NullPointerException.
    parameters.put(measureScale.value(), "scale");
    // Types are joined with commas, e.g. ["temperature", "humidity"] becomes
    // "temperature,humidity".
    parameters.put(TextUtils.join(",", paramsType), "type");
    // Optional arguments are left out entirely when null. Timestamps and limit are sent as decimal
    // strings, e.g. 1500 becomes "1500".
    if (dateBegin != null) {
      parameters.put(Long.toString(dateBegin), "date_begin");
    }
    if (dateEnd != null) {
      parameters.put(Long.toString(dateEnd), "date_end");
    }
    if (limit != null) {
      parameters.put(Integer.toString(limit), "limit");
    }
    // measuresMapper parses the reply into the list of measures that the callback receives.
    executeRequest(measuresUrlBuilder.getMeasuresUrl(), headers, parametersMapper, parameters, measuresMapper, callback);
  }

  @Override
  public final void getHomeMeasures(HomeRequest homeRequest, MeasureScale measureScale, Long dateBegin, Long dateEnd, Integer limit, GenericListener<GenericResponse<HomeMeasureResponse>> callback)
  {
    Parameters parameters = new Parameters();

    // The whole HomeRequest goes in as one value and is serialised by the mapper registered for
    // "home".
    parameters.put(homeRequest, "home");
    // As in getMeasures, a null measureScale throws here.
    parameters.put(measureScale.value(), "scale");
    if (dateBegin != null) {
      parameters.put(Long.toString(dateBegin), "date_begin");
    }
    if (dateEnd != null) {
      parameters.put(Long.toString(dateEnd), "date_end");
    }
    if (limit != null) {
      parameters.put(Integer.toString(limit), "limit");
    }
    // Unlike getMeasures there is no type list, and the reply is parsed into a HomeMeasureResponse
    // instead of a plain list.
    executeRequest(measuresUrlBuilder.getHomeMeasureUrl(), headers, parametersMapper, parameters, homeMeasureResponseMapper, callback);
  }
}
