/*
 * Client for the home-management endpoints. Each public method turns its arguments into a
 * Parameters map, picks one endpoint URL from the UrlBuilder, and passes both to the inherited
 * executeRequest or requestWithCache, together with a header map and a response mapper. No method
 * returns a value; each hands its listener on to that inherited call, which is where the mapped
 * GenericResponse goes. Throughout, Parameters.put takes the value first and the wire key second.
 * The shared headers map is filled once in the constructor and is either passed as-is or copied
 * into a per-call map when a request needs its own header set. Only the configs and users reads go
 * through requestWithCache, keyed by a fixed name plus the home id.
 */
package com.dordatix.base.homeapi;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.mapper.GetHomeUsersDataMapper;
import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetReadOnlyDeviceStatusMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.mapper.model.response.CreateRoomResultMapper;
import com.dordatix.base.mapper.model.response.user.GetUserResponseMapper;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetHomeUsersData;
import com.dordatix.base.model.GetReadOnlyDeviceStatusData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.base.model.response.user.GetUserResponse;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.base.request.cache.BaseApiCacheImpl;
import com.dordatix.base.request.cache.CacheKey;
import com.dordatix.base.request.cache.CacheTag;
import com.dordatix.http.HttpClient;
import com.dordatix.mapper.StringMapper;
import com.google.common.collect.ImmutableList;
import com.dordatix.runtimeconfig.RuntimeConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import mapper.adapters.MultiRoleAdapter;

/**
 * Extends the cached request base so that executeRequest and requestWithCache are available to
 * every method, along with the auth manager, HTTP client, cache and runtime config given to super.
 * This class adds only parameter building, URL choice and response mapping.
 */
public class HomeApiImpl extends BaseApiCacheImpl implements HomeApi {
    /**
     * Source of every endpoint URL; each method calls exactly one of its builder methods per
     * request.
     */
    public final UrlBuilder urlBuilder;
    /**
     * Response mappers held in fields are reused across calls. createRoom and getUserInfo instead
     * build a fresh mapper per request, since they register extra keys on it; registering on a
     * shared field would change it for every later call.
     */
    public final GetStatusDataMapper statusDataMapper;
    public final GetHomeUsersDataMapper homeUsersDataMapper;
    /**
     * Serialises the Parameters of every call; the same instance is passed to each request.
     */
    public final ParametersMapper parametersMapper;
    public final GetHomesDataMapper homesDataMapper;
    public final GetReadOnlyDeviceStatusMapper readOnlyDeviceStatusMapper;
    /**
     * Default headers shared by all calls, holding only the JSON content type. After the
     * constructor the methods here only read it or copy it with putAll, so a per-call header added
     * to a copy never reaches later requests.
     */
    public final HashMap headers;

    /**
     * Takes every collaborator by injection and keeps no other state. Mapper arguments are stored
     * under shortened field names; for example, getStatusDataMapper becomes statusDataMapper.
     */
    public HomeApiImpl(final UrlBuilder urlBuilder, final AuthManager authManager, final HttpClient httpClient, final GetHomesDataMapper getHomesDataMapper, final GetStatusDataMapper getStatusDataMapper, final GetHomeUsersDataMapper getHomeUsersDataMapper, final ParametersMapper parametersMapper, final ApplicationParameters appParameters, final ApiCache apiCache, final RuntimeConfig runtimeConfig, final GetReadOnlyDeviceStatusMapper getReadOnlyDeviceStatusMapper) {
        super(authManager, httpClient, appParameters, apiCache, runtimeConfig);

        this.urlBuilder = urlBuilder;
        statusDataMapper = getStatusDataMapper;
        homeUsersDataMapper = getHomeUsersDataMapper;
        this.parametersMapper = parametersMapper;
        homesDataMapper = getHomesDataMapper;
        readOnlyDeviceStatusMapper = getReadOnlyDeviceStatusMapper;

        // Filled here, before any request can run, because every method passes this map or a copy
        // of it.
        headers = new HashMap();
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    /**
     * Sends home_id and device_id and maps the response with VoidMapper, so the listener receives
     * a GenericResponse of Void.
     */
    @Override
    public final void assignDevice(final String homeId, final String rfAdress, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAdress, "device_id");

        final String url = urlBuilder.assignDeviceUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Here rfAddress goes out as device_id and parentRfAddress as module_id. The module_id and
     * installer keys are put only when their arguments are non-null, so a null omits the key
     * entirely. roomId is put unconditionally.
     */
    @Override
    public final void assignModuleToRoom(final String homeId, final String rfAddress, final String parentRfAddress, final String roomId, final Boolean installer, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");
        if (parentRfAddress != null) {
            parameters.put(parentRfAddress, "module_id");
        }
        parameters.put(roomId, "room_id");
        if (installer != null) {
            parameters.put(installer, "installer");
        }

        final String url = urlBuilder.assignModuleToRoomUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Sends only the given token under access_token_device; no home id is part of this call.
     */
    @Override
    public final void associateDevice(final String accessToken, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(accessToken, "access_token_device");

        final String url = urlBuilder.associateDeviceUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * type must be non-null: type.key is read without a check, so a null type throws
     * NullPointerException before the request is sent.
     */
    @Override
    public final void createRoom(final String homeId, final String roomName, final RoomType type, final GenericListener<GenericResponse<CreateRoomResult>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(roomName, "name");
        parameters.put(type.key, "type");

        final String url = urlBuilder.createRoomUrl();
        // Built per call, with MapperKeys.ROOM_ID registered through two MultiRoleAdapter
        // instances, so that registration applies only to this request's mapper.
        final CreateRoomResultMapper createRoomResultMapper = new CreateRoomResultMapper(CreateRoomResult.class);
        createRoomResultMapper.register(MapperKeys.ROOM_ID, new MultiRoleAdapter(0), new MultiRoleAdapter(1));
        executeRequest(url, headers, parametersMapper, parameters, createRoomResultMapper, listener);
    }

    /**
     * Cached read of a home's configuration. deviceTypes and rfAddresses are optional filters sent
     * only when non-null. ImmutableList.copyOf snapshots each collection, so later changes by the
     * caller do not alter the request; it throws NullPointerException if any element is null.
     */
    @Override
    public final void getHomeConfigs(final CacheTag cacheTag, final String homeId, final Collection<ModuleType> deviceTypes, final Collection<String> rfAddresses, final GenericListener<GenericResponse<GetStatusData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        if (deviceTypes != null) {
            parameters.put(ImmutableList.copyOf(deviceTypes), "device_types");
        }
        if (rfAddresses != null) {
            parameters.put(ImmutableList.copyOf(rfAddresses), "module_ids");
        }

        final String url = urlBuilder.homeConfigsUrl();
        // Entries are keyed by the name configs and the home id; for home h1 this gives
        // CacheKey(configs, h1). The cacheTag passed in goes to requestWithCache unchanged.
        final CacheKey cacheKey = new CacheKey("configs", homeId);
        requestWithCache(cacheKey, cacheTag, url, headers, parametersMapper, parameters, statusDataMapper, listener);
    }

    /**
     * Uses the same URL and mapper as getHomesData, but adds home_id. sync_measurements is always
     * sent, since a primitive boolean cannot be null.
     */
    @Override
    public final void getHomeData(final String homeId, final boolean shouldSyncMeasurements, final Collection<ModuleType> deviceTypes, final GenericListener<GenericResponse<BaseData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(shouldSyncMeasurements, "sync_measurements");
        if (deviceTypes != null) {
            parameters.put(ImmutableList.copyOf(deviceTypes), "device_types");
        }

        final String url = urlBuilder.homesDataUrl();
        executeRequest(url, headers, parametersMapper, parameters, homesDataMapper, listener);
    }

    /**
     * Uncached counterpart of getHomeConfigs. It takes the same optional filters and uses the same
     * statusDataMapper, but calls a different URL through executeRequest rather than
     * requestWithCache.
     */
    @Override
    public final void getHomeStatus(final String homeId, final Collection<ModuleType> deviceTypes, final Collection<String> rfAddresses, final GenericListener<GenericResponse<GetStatusData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        if (deviceTypes != null) {
            parameters.put(ImmutableList.copyOf(deviceTypes), "device_types");
        }
        if (rfAddresses != null) {
            parameters.put(ImmutableList.copyOf(rfAddresses), "module_ids");
        }

        final String url = urlBuilder.homeStatusUrl();
        executeRequest(url, headers, parametersMapper, parameters, statusDataMapper, listener);
    }

    /**
     * Delegates with a null cache tag; how that null is handled is up to requestWithCache.
     */
    @Override
    public final void getHomeUsers(final String homeId, final GenericListener<GenericResponse<GetHomeUsersData>> listener) {
        getHomeUsersWithCache(null, homeId, listener);
    }

    @Override
    public final void getHomeUsersWithCache(final CacheTag cacheTag, final String homeId, final GenericListener<GenericResponse<GetHomeUsersData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        // Every users request sends version 2 alongside the home id; the value is fixed and not
        // taken from the caller.
        parameters.put(2, "version");

        final String url = urlBuilder.homeUsersUrl();
        // Keyed by the name users and the home id, the same way getHomeConfigs keys its entries.
        final CacheKey cacheKey = new CacheKey("users", homeId);
        requestWithCache(cacheKey, cacheTag, url, headers, parametersMapper, parameters, homeUsersDataMapper, listener);
    }

    /**
     * Sends no home_id, unlike getHomeData, which shares this URL and mapper.
     */
    @Override
    public final void getHomesData(final boolean shouldSyncMeasurements, final Collection<ModuleType> deviceTypes, final GenericListener<GenericResponse<BaseData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(shouldSyncMeasurements, "sync_measurements");
        if (deviceTypes != null) {
            parameters.put(ImmutableList.copyOf(deviceTypes), "device_types");
        }

        final String url = urlBuilder.homesDataUrl();
        executeRequest(url, headers, parametersMapper, parameters, homesDataMapper, listener);
    }

    /**
     * With a null bridgeRfAddress the Parameters stay empty and the request goes out without
     * station_id.
     */
    @Override
    public final void getReadOnlyDevices(final String bridgeRfAddress, final GenericListener<GenericResponse<GetReadOnlyDeviceStatusData>> listener) {
        final Parameters parameters = new Parameters();
        if (bridgeRfAddress != null) {
            parameters.put(bridgeRfAddress, "station_id");
        }

        final String url = urlBuilder.readOnlyDevicesUrl();
        executeRequest(url, headers, parametersMapper, parameters, readOnlyDeviceStatusMapper, listener);
    }

    /**
     * Sends no parameters. A fresh GetUserResponseMapper is built on each call and registers two
     * fields, _id and mail, each with StringMapper and its own pair of MultiRoleAdapter instances,
     * before the response is mapped.
     */
    @Override
    public final void getUserInfo(final GenericListener<GenericResponse<GetUserResponse>> listener) {
        final Parameters parameters = new Parameters();

        final String url = urlBuilder.userInfoUrl();
        final GetUserResponseMapper getUserResponseMapper = new GetUserResponseMapper(GetUserResponse.class);
        getUserResponseMapper.register("_id", StringMapper.INSTANCE, new MultiRoleAdapter(4), new MultiRoleAdapter(5));
        getUserResponseMapper.register("mail", StringMapper.INSTANCE, new MultiRoleAdapter(6), new MultiRoleAdapter(7));
        executeRequest(url, headers, parametersMapper, parameters, getUserResponseMapper, listener);
    }

    /**
     * Sends the same two parameters as assignDevice, but to the removal URL.
     */
    @Override
    public final void removeDeviceFromHome(final String homeId, final String rfAddress, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");

        final String url = urlBuilder.removeDeviceFromHomeUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Mirrors assignModuleToRoom without room_id or installer; module_id is sent only when
     * parentRfAddress is non-null.
     */
    @Override
    public final void removeModuleFromRoom(final String homeId, final String rfAddress, final String parentRfAddress, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");
        if (parentRfAddress != null) {
            parameters.put(parentRfAddress, "module_id");
        }

        final String url = urlBuilder.removeModuleFromRoomUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Sends the home and room ids and maps the response with VoidMapper.
     */
    @Override
    public final void removeRoom(final String homeId, final String roomId, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(roomId, "room_id");

        final String url = urlBuilder.removeRoomUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * userId goes out as user_id; the response is mapped with VoidMapper.
     */
    @Override
    public final void removeUserAccessToHome(final String homeId, final String userId, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(userId, "user_id");

        final String url = urlBuilder.removeUserAccessToHomeUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * homekit_data and status are optional and independent of each other, so either, both or
     * neither may be sent, while home_id and device_id are always put.
     */
    @Override
    public final void setDeviceStatus(final String homeId, final String rfAddress, final String appleHomeKitStatus, final String status, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");
        if (appleHomeKitStatus != null) {
            parameters.put(appleHomeKitStatus, "homekit_data");
        }
        if (status != null) {
            parameters.put(status, "status");
        }

        // The request gets its own copy of the default headers. Nothing is added to it here, so it
        // carries the same Content-Type entry as headers.
        final HashMap extraHeaders = new HashMap();
        extraHeaders.putAll(headers);
        String url = urlBuilder.setDeviceStatusUrl();
        executeRequest(url, extraHeaders, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Sends the whole Home object under the single key home. The response is read with
     * statusDataMapper, so the listener receives GetStatusData.
     */
    @Override
    public final void setHomeConfigs(final Home home, final GenericListener<GenericResponse<GetStatusData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(home, "home");

        final HashMap extraHeaders = new HashMap();
        extraHeaders.putAll(headers);
        String url = urlBuilder.setHomeConfigsUrl();
        executeRequest(url, extraHeaders, parametersMapper, parameters, statusDataMapper, listener);
    }

    /**
     * Sends the same home payload as setHomeConfigs, but maps the response with VoidMapper.
     */
    @Override
    public final void setHomeData(final Home home, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(home, "home");

        final String url = urlBuilder.setHomeDataUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Overload without a correlation id; it adds no header, so it passes the shared headers
     * directly.
     */
    @Override
    public final void setHomeStatus(final Home home, final GenericListener<GenericResponse<GetStatusData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(home, "home");

        final String url = urlBuilder.setHomeStatusUrl();
        executeRequest(url, headers, parametersMapper, parameters, statusDataMapper, listener);
    }

    /**
     * Copies the defaults before adding X-CorrelationID, so the header is never written into the
     * shared map. With correlationId 42 the header value is the string 42; with null the copy just
     * equals the defaults.
     */
    @Override
    public final void setHomeStatus(final Home home, final Long correlationId, final GenericListener<GenericResponse<GetStatusData>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(home, "home");

        final HashMap extraHeaders = new HashMap();
        extraHeaders.putAll(headers);
        if (correlationId != null) {
            extraHeaders.put("X-CorrelationID", String.valueOf(correlationId));
        }

        String url = urlBuilder.setHomeStatusUrl();
        executeRequest(url, extraHeaders, parametersMapper, parameters, statusDataMapper, listener);
    }

    /**
     * mode is always sent; endtime and schedule_id are sent only when non-null. The correlation
     * header uses the same copy-then-add pattern as the setHomeStatus overload.
     */
    @Override
    public final void setThermMode(final String homeId, final String therMode, final Long endtime, final String scheduleId, final Long correlationId, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(therMode, "mode");
        if (endtime != null) {
            parameters.put(endtime, "endtime");
        }
        if (scheduleId != null) {
            parameters.put(scheduleId, "schedule_id");
        }

        final HashMap extraHeaders = new HashMap();
        extraHeaders.putAll(headers);
        if (correlationId != null) {
            extraHeaders.put("X-CorrelationID", String.valueOf(correlationId));
        }

        String url = urlBuilder.setThermModeUrl();
        executeRequest(url, extraHeaders, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * moduleType must be non-null, because moduleType.value is read without a check. That value
     * field, not the ModuleType object, is sent as module_type.
     */
    @Override
    public final void startPairing(final String homeId, final String rfAddress, final ModuleType moduleType, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");
        parameters.put(moduleType.value, "module_type");

        final String url = urlBuilder.startPairingUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Sends a single name; updateDeviceData reaches the same URL with arbitrary extra fields.
     */
    @Override
    public final void updateDevice(final String homeId, final String rfAddress, final String name, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");
        parameters.put(name, "name");

        final String url = urlBuilder.updateDeviceUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Each entry of data becomes one extra parameter, added after home_id and device_id, with the
     * map key as the wire key and the map value as its value. For example, an entry name to Hall
     * adds parameter name with value Hall. data must be non-null, because entrySet is called
     * without a check; an empty map sends only the two ids.
     */
    @Override
    public final void updateDeviceData(final String homeId, final String rfAddress, final Map<String, String> data, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(rfAddress, "device_id");
        for (final Map.Entry<String, String> entry : data.entrySet()) {
            parameters.put(entry.getValue(), entry.getKey());
        }

        final String url = urlBuilder.updateDeviceUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Sends the home id and new name to the update URL.
     */
    @Override
    public final void updateHome(final String homeId, final String homeName, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(homeName, "name");

        final String url = urlBuilder.updateHomeUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * latitude and longitude are primitives and always put; every other field goes through
     * putOptional. timezone is null-checked because getID would otherwise throw; it is sent as its
     * ID string, so TimeZone.getTimeZone of UTC is sent as UTC. Argument and wire names differ:
     * town maps to city, town2 to description, indoorLocation to safe, and gmt_dst to improve_loc.
     */
    @Override
    public final void updateHomePlace(final String homeId,
                                      final float latitude,
                                      final float longitude,
                                      final Float elevation,
                                      final Boolean indoorLocation,
                                      final String countryCode,
                                      final String town,
                                      final String countryName,
                                      final String town2,
                                      final TimeZone timezone,
                                      final Boolean gmt_dst,
                                      final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(latitude, "lat");
        parameters.put(longitude, "lon");
        parameters.putOptional(elevation, "altitude");
        parameters.putOptional(indoorLocation, "safe");
        parameters.putOptional(countryCode, "country");
        parameters.putOptional(town, "city");
        parameters.putOptional(countryName, "country_name");
        parameters.putOptional(town2, "description");
        if (timezone != null) {
            parameters.putOptional(timezone.getID(), "tz");
        }
        parameters.putOptional(gmt_dst, "improve_loc");

        final String url = urlBuilder.updateHomePlaceUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Unlike assignModuleToRoom, device_id here carries the bridge address and module_id carries
     * the module's own rfAddress.
     */
    @Override
    public final void updateModule(final String homeId, final String bridgeRfAddress, final String rfAddress, final String name, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(bridgeRfAddress, "device_id");
        parameters.put(rfAddress, "module_id");
        parameters.put(name, "name");

        final String url = urlBuilder.updateModuleUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * Combines updateModule's id layout with updateDeviceData's map expansion: each data entry
     * adds one parameter after the three ids. data must be non-null, as entrySet is called without
     * a check.
     */
    @Override
    public final void updateModuleData(final String homeId, final String bridgeRfAddress, final String rfAddress, final Map<String, String> data, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(bridgeRfAddress, "device_id");
        parameters.put(rfAddress, "module_id");
        for (final Map.Entry<String, String> entry : data.entrySet()) {
            parameters.put(entry.getValue(), entry.getKey());
        }

        final String url = urlBuilder.updateModuleUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }

    /**
     * type is optional here, unlike in createRoom, and its key is sent only when non-null; name is
     * always put.
     */
    @Override
    public final void updateRoom(final String homeId, final String roomId, final String name, final RoomType type, final GenericListener<GenericResponse<Void>> listener) {
        final Parameters parameters = new Parameters();
        parameters.put(homeId, "home_id");
        parameters.put(roomId, "room_id");
        parameters.put(name, "name");
        if (type != null) {
            parameters.put(type.key, "type");
        }

        final String url = urlBuilder.updateRoomUrl();
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }
}
