/*
 * Implements the home API as a front over a direct implementation. The read calls for home data,
 * home status, home users, all homes and read-only devices, plus setHomeConfigs and the
 * two-argument setHomeStatus, go through a request queue; every other call goes straight to the
 * direct implementation. A queued call builds a key object from its home id, wraps an adapter over
 * the direct API with a MethodHelper wrapper whose arity matches the parameter array, and enqueues
 * the resulting SquashRequestImpl. The key object's mergeParameters decides how two requests with
 * equal keys combine their arguments, and the listener always travels as the last array element.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.homeapi.HomeApiImpl;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.GetHomeUsersData;
import com.dordatix.base.model.GetReadOnlyDeviceStatusData;
import com.dordatix.base.model.GetStatusData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.base.model.response.user.GetUserResponse;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.request.cache.CacheTag;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.base.request.queue.impl.MethodHelper;
import com.dordatix.base.request.queue.impl.SquashRequestImpl;

import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;

import app.home.HomeApiMethodAdapter;

/**
 * Both fields are set once in the constructor and never replaced, so the queue and the direct API
 * stay paired for the life of this object.
 */
public class HomeApiQueueImpl implements HomeApi {
    /**
     * Target of every pass-through call, and the object handed to each HomeApiMethodAdapter built
     * for a queued request.
     */
    public final HomeApiImpl homeApi;
    /**
     * Receives every SquashRequestImpl built here; queued calls have no other destination.
     */
    public final QueueApi queueApi;


    /**
     * No argument checks are made; both references are stored exactly as given.
     */
    public HomeApiQueueImpl(final HomeApiImpl homeApi, final QueueApi queueApi) {

        this.homeApi = homeApi;
        this.queueApi = queueApi;

    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#assignDevice(String, String, GenericListener)
     */
    @Override
    public final void assignDevice(final String homeId, final String deviceId,
                                   final GenericListener<GenericResponse<Void>> listener) {

        // Not queued: the call reaches homeApi at once, and no key object or merge applies to it.
        homeApi.assignDevice(homeId, deviceId, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#assignModuleToRoom(String, String, String, String, Boolean, GenericListener)
     */
    @Override
    public final void assignModuleToRoom(final String homeId,
                                         final String moduleId,
                                         final String moduleType,
                                         final String roomId,
                                         final Boolean isPrimary,
                                         final GenericListener<GenericResponse<Void>> listener) {

        // Passed through unchanged, including a null isPrimary, because this wrapper adds no queue
        // handling for room assignment.
        homeApi.assignModuleToRoom(homeId, moduleId, moduleType, roomId, isPrimary, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#associateDevice(String, GenericListener)
     */
    @Override
    public final void associateDevice(final String homeId,
                                      final GenericListener<GenericResponse<Void>> listener) {

        // Direct call; association is not queued, so two calls in a row both reach homeApi.
        homeApi.associateDevice(homeId, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#createRoom(String, String, RoomType, GenericListener)
     */
    @Override
    public final void createRoom(final String homeId, final String name, final RoomType type, final GenericListener<GenericResponse<CreateRoomResult>> listener) {

        // Room creation is forwarded directly, with its listener for the CreateRoomResult.
        homeApi.createRoom(homeId, name, type, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getHomeConfigs(CacheTag, String, Collection, Collection, GenericListener)
     */
    @Override
    public final void getHomeConfigs(final CacheTag cacheTag,
                                     final String language,
                                     final Collection<ModuleType> moduleTypesToRefresh,
                                     final Collection<String> moduleIdsToRefresh,
                                     final GenericListener<GenericResponse<GetStatusData>> listener) {

        // Although it reads configuration, getHomeConfigs bypasses the queue, unlike getHomeData
        // and getHomeStatus; the cache tag and refresh lists go to homeApi as given.
        homeApi.getHomeConfigs(cacheTag, language, moduleTypesToRefresh, moduleIdsToRefresh, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getHomeData(String, boolean, Collection, GenericListener)
     */
    @Override
    public final void getHomeData(final String homeId,
                                  final boolean useCache,
                                  final Collection<ModuleType> moduleTypesToRefresh,
                                  final GenericListener<GenericResponse<BaseData>> listener) {

        // The key object holds only homeId, so two getHomeData calls for the same home have equal
        // keys even when useCache or moduleTypesToRefresh differ.
        HomeDataRequest request = new HomeDataRequest(homeId);
        // wrapMethod4 pairs with the four-element array, and useCache is boxed with
        // Boolean.valueOf because the array holds objects. The order homeId, useCache, types,
        // listener must stay aligned with what the adapter is given, so reordering the array
        // breaks the call.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod4(new HomeApiMethodAdapter(homeApi, 1)),
                new Object[] { homeId, Boolean.valueOf(useCache), moduleTypesToRefresh, listener });
        // Enqueueing is the whole effect of this method; homeApi is not called here.
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getHomeStatus(String, Collection, Collection, GenericListener)
     */
    @Override
    public final void getHomeStatus(final String homeId,
                                    final Collection<ModuleType> moduleTypesToRefresh,
                                    final Collection<String> moduleIdsToRefresh,
                                    final GenericListener<GenericResponse<GetStatusData>> listener) {

        // Only homeId forms the key; the two refresh collections are not part of it, and
        // GetHomeStatusRequest merging keeps the earlier array.
        GetHomeStatusRequest request = new GetHomeStatusRequest(homeId);
        // Four arguments, hence wrapMethod4; the adapter is built with the number 7, which no
        // other queued method in this class uses.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod4(new HomeApiMethodAdapter(homeApi, 7)),
                new Object[] { homeId, moduleTypesToRefresh, moduleIdsToRefresh, listener });
        // The listener travels inside the array, so a merge that keeps the earlier array also
        // keeps the earlier listener.
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getHomeUsers(String, GenericListener)
     */
    @Override
    public final void getHomeUsers(final String homeId, final GenericListener<GenericResponse<GetHomeUsersData>> listener) {

        // getHomeUsersWithCache uses the same HomeUsersRequest type, so both methods build key
        // objects of one class for a given home even though their arrays differ in length and
        // order.
        HomeUsersRequest request = new HomeUsersRequest(homeId);
        // Two arguments, homeId then listener, matched by wrapMethod2.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod2(new HomeApiMethodAdapter(homeApi, 3)),
                new Object[] { homeId, listener });
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getHomeUsersWithCache(CacheTag, String, GenericListener)
     */
    @Override
    public final void getHomeUsersWithCache(final CacheTag cacheTag,
                                            final String homeId,
                                            final GenericListener<GenericResponse<GetHomeUsersData>> listener) {

        // Three-element array with the cache tag first, hence wrapMethod3; the cache tag is not
        // part of the key object.
        HomeUsersRequest request = new HomeUsersRequest(homeId);
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod3(new HomeApiMethodAdapter(homeApi, 0)),
                new Object[] { cacheTag, homeId, listener });
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getHomesData(boolean, Collection, GenericListener)
     */
    @Override
    public final void getHomesData(final boolean gatewayTypes,
                                   final Collection<ModuleType> gatewayList,
                                   final GenericListener<GenericResponse<BaseData>> listener) {

        // HomesDataRequest takes no arguments, so every call here has the same key regardless of
        // gatewayTypes or gatewayList.
        HomesDataRequest request = new HomesDataRequest();
        // gatewayTypes is boxed for the object array, and wrapMethod3 matches its three elements.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod3(new HomeApiMethodAdapter(homeApi, 4)),
                new Object[] { Boolean.valueOf(gatewayTypes), gatewayList, listener });
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getReadOnlyDevices(String, GenericListener)
     */
    @Override
    public final void getReadOnlyDevices(final String homeId,
                                         final GenericListener<GenericResponse<GetReadOnlyDeviceStatusData>> listener) {

        // Keyed by homeId only; GetReadOnlyDevicesRequest keeps the earlier parameters on merge.
        GetReadOnlyDevicesRequest request = new GetReadOnlyDevicesRequest(homeId);
        // wrapMethod2 matches the homeId and listener pair.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod2(new HomeApiMethodAdapter(homeApi, 5)),
                new Object[] { homeId, listener });
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#getUserInfo(GenericListener)
     */
    @Override
    public final void getUserInfo(final GenericListener<GenericResponse<GetUserResponse>> listener) {

        // User info has no home id and is forwarded without queueing.
        homeApi.getUserInfo(listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#removeDeviceFromHome(String, String, GenericListener)
     */
    @Override
    public final void removeDeviceFromHome(final String homeId, final String deviceId,
                                           final GenericListener<GenericResponse<Void>> listener) {

        // Removal goes straight to homeApi, so no queued request for the same home is merged with
        // it.
        homeApi.removeDeviceFromHome(homeId, deviceId, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#removeModuleFromRoom(String, String, String, GenericListener)
     */
    @Override
    public final void removeModuleFromRoom(final String homeId,
                                           final String roomId,
                                           final String moduleId,
                                           final GenericListener<GenericResponse<Void>> listener) {

        // Arguments are passed in declared order homeId, roomId, moduleId; this differs from
        // assignModuleToRoom, which takes moduleId before roomId.
        homeApi.removeModuleFromRoom(homeId, roomId, moduleId, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#removeRoom(String, String, GenericListener)
     */
    @Override
    public final void removeRoom(final String homeId,
                                 final String roomId,
                                 final GenericListener<GenericResponse<Void>> listener) {

        // Direct room removal, outside the queue.
        homeApi.removeRoom(homeId, roomId, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#removeUserAccessToHome(String, String, GenericListener)
     */
    @Override
    public final void removeUserAccessToHome(final String userEmail,
                                             final String userId,
                                             final GenericListener<GenericResponse<Void>> listener) {

        // Both identifiers are forwarded as given; no home id is involved.
        homeApi.removeUserAccessToHome(userEmail, userId, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#setDeviceStatus(String, String, String, String, GenericListener)
     */
    @Override
    public final void setDeviceStatus(final String deviceId,
                                      final String moduleId,
                                      final String deviceType,
                                      final String deviceData, final GenericListener<GenericResponse<Void>> listener) {

        // Direct device status write, passing the deviceData string through unchanged.
        homeApi.setDeviceStatus(deviceId, moduleId, deviceType, deviceData, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#setHomeConfigs(Home, GenericListener)
     */
    @Override
    public final void setHomeConfigs(final Home home, final GenericListener<GenericResponse<GetStatusData>> listener) {

        // home must be non-null, because its id is read here before anything is queued, and that
        // id becomes part of the key.
        String homeId = home.id();
        // Keyed by home id, so a later setHomeConfigs for the same home can have its Home folded
        // into this one by SetHomeConfigsRequest.mergeParameters.
        SetHomeConfigsRequest request = new SetHomeConfigsRequest(homeId);
        // The array holds the Home object itself, which mergeParameters finds by instanceof and
        // replaces in place.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod2(new HomeApiMethodAdapter(homeApi, 6)),
                new Object[] { home, listener });
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#setHomeData(Home, GenericListener)
     */
    @Override
    public final void setHomeData(final Home dataHome,
                                  final GenericListener<GenericResponse<Void>> listener) {

        // setHomeData is not queued, so its Home is sent as is and never merged.
        homeApi.setHomeData(dataHome, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#setHomeStatus(Home, GenericListener)
     */
    @Override
    public final void setHomeStatus(final Home dataHome, final GenericListener<GenericResponse<GetStatusData>> listener) {

        // dataHome must be non-null, since its id is read before enqueueing.
        String homeId = dataHome.id();

        // Keyed by home id; for equal keys, SetHomeStatusRequest.mergeParameters folds the newer
        // Home's modules into the earlier Home.
        SetHomeStatusRequest request = new SetHomeStatusRequest(homeId);
        // Two-element array with the Home first, matched by wrapMethod2.
        SquashRequestImpl squashRequest = new SquashRequestImpl(request, MethodHelper.wrapMethod2(new HomeApiMethodAdapter(homeApi, 2)),
                new Object[] { dataHome, listener });
        queueApi.enqueue(squashRequest);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#setHomeStatus(Home, Long, GenericListener)
     */
    @Override
    public final void setHomeStatus(final Home dataHome,
                                    final Long timeout,
                                    final GenericListener<GenericResponse<GetStatusData>> listener) {

        // The overload with a timeout bypasses the queue entirely, so it is never merged with
        // queued setHomeStatus calls for the same home.
        homeApi.setHomeStatus(dataHome, timeout, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#setThermMode(String, String, Long, String, Long, GenericListener)
     */
    @Override
    public final void setThermMode(final String roomId,
                                   final String homeId,
                                   final Long lEndTime,
                                   final String sThermMode,
                                   final Long lTherSetPoint,
                                   final GenericListener<GenericResponse<Void>> listener) {

        // roomId comes before homeId, matching this method's signature; all arguments are
        // forwarded unchanged.
        homeApi.setThermMode(roomId, homeId, lEndTime, sThermMode, lTherSetPoint, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#startPairing(String, String, ModuleType, GenericListener)
     */
    @Override
    public final void startPairing(final String homeId,
                                   final String moduleId,
                                   final ModuleType moduleType,
                                   final GenericListener<GenericResponse<Void>> listener) {

        // Pairing starts directly on homeApi.
        homeApi.startPairing(homeId, moduleId, moduleType, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateDevice(String, String, String, GenericListener)
     */
    @Override
    public final void updateDevice(final String homeId,
                                   final String deviceId,
                                   final String newName,
                                   final GenericListener<GenericResponse<Void>> listener) {

        // Device renames go straight through without queueing.
        homeApi.updateDevice(homeId, deviceId, newName, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateDeviceData(String, String, Map, GenericListener)
     */
    @Override
    public final void updateDeviceData(final String setDeviceDataParam,
                                       final String setDeviceDataHome,
                                       final Map<String, String> setDeviceDataDevice,
                                       final GenericListener<GenericResponse<Void>> listener) {

        // The map is forwarded as the same object reference that was received.
        homeApi.updateDeviceData(setDeviceDataParam, setDeviceDataHome, setDeviceDataDevice, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateHome(String, String, GenericListener)
     */
    @Override
    public final void updateHome(final String homeId,
                                 final String newName,
                                 final GenericListener<GenericResponse<Void>> listener) {

        // Home rename forwarded directly.
        homeApi.updateHome(homeId, newName, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateHomePlace(String, float, float, Float, Boolean, String, String, String, String, TimeZone, Boolean, GenericListener)
     */
    @Override
    public final void updateHomePlace(final String homeId,
                                      final float latitude,
                                      final float longitude,
                                      final Float altitude,
                                      final Boolean isTown,
                                      final String city,
                                      final String country,
                                      final String streetName,
                                      final String streetNumber,
                                      final TimeZone timeZone,
                                      final Boolean getDataFromGeoloc,
                                      final GenericListener<GenericResponse<Void>> listener) {

        // All twelve arguments are forwarded in order. Primitive latitude and longitude cannot be
        // null, while the boxed altitude, isTown and getDataFromGeoloc can be.
        homeApi.updateHomePlace(homeId, latitude, longitude, altitude, isTown, city, country, streetName, streetNumber, timeZone,
                getDataFromGeoloc, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateModule(String, String, String, String, GenericListener)
     */
    @Override
    public final void updateModule(final String homeId,
                                   final String moduleId,
                                   final String roomId,
                                   final String newName,
                                   final GenericListener<GenericResponse<Void>> listener) {

        // Module update forwarded directly, with roomId placed between moduleId and newName.
        homeApi.updateModule(homeId, moduleId, roomId, newName, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateModuleData(String, String, String, Map, GenericListener)
     */
    @Override
    public final void updateModuleData(final String homeId,
                                       final String roomId,
                                       final String moduleId,
                                       final Map<String, String> updateDeviceDataDevice,
                                       final GenericListener<GenericResponse<Void>> listener) {

        // Forwarded directly; unlike updateDeviceData, this path names homeId, roomId and moduleId
        // explicitly.
        homeApi.updateModuleData(homeId, roomId, moduleId, updateDeviceDataDevice, listener);
    }

    /* (non-Javadoc)
     * @see com.dordatix.base.homeapi.HomeApi#updateRoom(String, String, String, RoomType, GenericListener)
     */
    @Override
    public final void updateRoom(final String homeId,
                                 final String roomId,
                                 final String newName,
                                 final RoomType roomType,
                                 final GenericListener<GenericResponse<Void>> listener) {

        // Room update forwarded directly along with the RoomType.
        homeApi.updateRoom(homeId, roomId, newName, roomType, listener);
    }

}
