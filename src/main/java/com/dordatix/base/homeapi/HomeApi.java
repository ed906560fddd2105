/*
 * Declares the home operations: reading homes, users and device status, and changing rooms,
 * devices, modules, home settings and thermostat mode. Every method returns void and reports
 * through a GenericListener. The listener's GenericResponse type argument gives the result type,
 * and Void marks calls that deliver no data.
 */
package com.dordatix.base.homeapi;

import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;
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

import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;

public interface HomeApi {
    void assignDevice(String homeId, String deviceId, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * force is a boxed Boolean, so callers may pass null; the interface sets no rule for that
     * case.
     */
    void assignModuleToRoom(String homeId, String roomId, String moduleId, String deviceId, Boolean force, GenericListener<GenericResponse<Void>> genericListener);

    void associateDevice(String deviceId, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * The listener's response carries a CreateRoomResult rather than Void.
     */
    void createRoom(String homeId, String name, RoomType roomType, GenericListener<GenericResponse<CreateRoomResult>> genericListener);

    /**
     * Delivers the same GetStatusData as getHomeStatus, but takes a CacheTag as its first
     * argument.
     */
    void getHomeConfigs(CacheTag cacheTag, String homeId, Collection<ModuleType> moduleTypes, Collection<String> deviceIds, GenericListener<GenericResponse<GetStatusData>> genericListener);

    /**
     * getHomesData takes the same full flag and module-type filter without a home id; both deliver
     * BaseData.
     */
    void getHomeData(String homeId, boolean full, Collection<ModuleType> moduleTypes, GenericListener<GenericResponse<BaseData>> genericListener);

    void getHomeStatus(String homeId, Collection<ModuleType> moduleTypes, Collection<String> deviceIds, GenericListener<GenericResponse<GetStatusData>> genericListener);

    void getHomeUsers(String homeId, GenericListener<GenericResponse<GetHomeUsersData>> genericListener);

    /**
     * Delivers the same result type as getHomeUsers, with a CacheTag added as the first argument.
     */
    void getHomeUsersWithCache(CacheTag cacheTag, String homeId, GenericListener<GenericResponse<GetHomeUsersData>> genericListener);

    void getHomesData(boolean full, Collection<ModuleType> moduleTypes, GenericListener<GenericResponse<BaseData>> genericListener);

    void getReadOnlyDevices(String homeId, GenericListener<GenericResponse<GetReadOnlyDeviceStatusData>> genericListener);

    /**
     * The only method that takes nothing besides the listener.
     */
    void getUserInfo(GenericListener<GenericResponse<GetUserResponse>> genericListener);

    void removeDeviceFromHome(String homeId, String deviceId, GenericListener<GenericResponse<Void>> genericListener);

    void removeModuleFromRoom(String homeId, String roomId, String moduleId, GenericListener<GenericResponse<Void>> genericListener);

    void removeRoom(String homeId, String roomId, GenericListener<GenericResponse<Void>> genericListener);

    void removeUserAccessToHome(String homeId, String userId, GenericListener<GenericResponse<Void>> genericListener);

    void setDeviceStatus(String homeId, String deviceId, String moduleId, String status, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * setHomeConfigs and both setHomeStatus overloads take a whole Home and answer with
     * GetStatusData, while setHomeData answers with Void.
     */
    void setHomeConfigs(Home home, GenericListener<GenericResponse<GetStatusData>> genericListener);

    void setHomeData(Home home, GenericListener<GenericResponse<Void>> genericListener);

    void setHomeStatus(Home home, GenericListener<GenericResponse<GetStatusData>> genericListener);

    /**
     * Overload of setHomeStatus with an extra boxed Long time, which may be null.
     */
    void setHomeStatus(Home home, Long time, GenericListener<GenericResponse<GetStatusData>> genericListener);

    /**
     * endTime, scheduleId and startTime are object types that accept null; endTime comes before
     * scheduleId and startTime comes last, so positional calls must follow this order exactly.
     */
    void setThermMode(String homeId, String mode, Long endTime, String scheduleId, Long startTime, GenericListener<GenericResponse<Void>> genericListener);

    void startPairing(String homeId, String deviceId, ModuleType moduleType, GenericListener<GenericResponse<Void>> genericListener);

    void updateDevice(String homeId, String deviceId, String name, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * Takes free-form string pairs for a device; updateModuleData adds a module id to the same
     * shape.
     */
    void updateDeviceData(String homeId, String deviceId, Map<String, String> map, GenericListener<GenericResponse<Void>> genericListener);

    void updateHome(String homeId, String name, GenericListener<GenericResponse<Void>> genericListener);

    /**
     * lat and lon are primitive floats and can never be null, while altitude and both Boolean
     * flags are boxed and may be null.
     */
    void updateHomePlace(String homeId, float lat, float lon, Float altitude, Boolean isPrivate, String city, String country, String street, String postalCode, TimeZone timeZone, Boolean usePlaceData, GenericListener<GenericResponse<Void>> genericListener);

    void updateModule(String homeId, String deviceId, String moduleId, String name, GenericListener<GenericResponse<Void>> genericListener);

    void updateModuleData(String homeId, String deviceId, String moduleId, Map<String, String> map, GenericListener<GenericResponse<Void>> genericListener);

    void updateRoom(String homeId, String roomId, String name, RoomType roomType, GenericListener<GenericResponse<Void>> genericListener);
}
