/*
 * Implements the station API on top of BaseApiImpl.executeRequest. Each method picks a URL from
 * the URL builder, fills a Parameters object or a query string, and passes a mapper that turns the
 * reply into the listener's response type. All requests share one JSON Content-Type header map
 * built in the constructor. Renaming puts its data into the URL query, while the other calls send
 * theirs through Parameters and the injected ParametersMapper.
 */
package com.dordatix.android.kit.zallevex.api.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.api.ZalleVexStationApi;
import com.dordatix.android.kit.zallevex.api.ZalleVexUrlBuilder;
import com.dordatix.android.kit.zallevex.api.mapper.DeviceMapper;
import com.dordatix.android.kit.zallevex.api.mapper.ZalleVexDataMapper;
import com.dordatix.android.kit.zallevex.api.mapper.UserMapper;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.android.kit.zallevex.api.models.StationsData;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.ObjectMapper;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public class ZalleVexApiImpl extends BaseApiImpl implements ZalleVexStationApi {

    @NonNull
    public final ZalleVexUrlBuilder urlBuilder;
    @NonNull
    public final HashMap<String, String> headers;
    @NonNull
    public final ParametersMapper parametersMapper;

    public ZalleVexApiImpl(@NonNull ZalleVexUrlBuilder urlBuilder,
                            @NonNull AuthManager authManager,
                            @NonNull HttpClient httpClient,
                            @NonNull ApplicationParameters applicationParameters,
                            @NonNull ParametersMapper parametersMapper) {
        super(authManager, httpClient, applicationParameters);
        this.urlBuilder = urlBuilder;
        this.parametersMapper = parametersMapper;

        // One map reused by every request; it is a plain HashMap filled once here, so any later
        // change to it affects all following calls.
        headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    @Override
    public final void getUser(@NonNull GenericListener<GenericResponse<User>> listener) {
        Parameters parameters = new Parameters();
        // getUser sends no parameters, and UserMapper maps the reply into a User.
        executeRequest(urlBuilder.getUserUrl(), headers, parametersMapper, parameters, (ObjectMapper) new UserMapper(), listener);
    }

    @Override
    public final void renameStation(@NonNull String id, @NonNull String name, @NonNull GenericListener<GenericResponse<Void>> listener) {
        // Device id, current access token and new name go into the query string; Uri.Builder
        // percent-encodes each value, and the token is read at call time from the base class's
        // auth manager.
        String url = urlBuilder
                .getModifyDeviceBuilder()
                .appendQueryParameter("device_id", id)
                .appendQueryParameter("access_token", authManager.getAccessToken())
                .appendQueryParameter("station_name", name)
                .build().toString();
        // The parameters stay empty since all data is in the URL; VoidMapper yields a response
        // with no payload.
        executeRequest(url, headers, parametersMapper, new Parameters(), VoidMapper.INSTANCE, listener);
    }

    @Override
    public final void getStations(@Nullable String coach_id, GenericListener<GenericResponse<StationsData>> listener) {
        Parameters parameters = new Parameters();
        parameters.add("app", "data_amount");
        // With a null coach_id only the fixed app entry is sent.
        if (coach_id != null) {
            parameters.add(coach_id, "device_id");
        }
        // A new mapper is built and registered on each call; each register ties a field name to a
        // sub-mapper, a setter on StationsData.Builder and a getter on StationsData, and devices
        // are read as an array through ArrayMapper over DeviceMapper.
        ObjectMapper dataMapper = new ZalleVexDataMapper(StationsData.class);

        dataMapper.register("devices", new ArrayMapper<>(new DeviceMapper()),
                (builder, devices) -> ((StationsData.Builder) builder).setDevices((ImmutableList) devices),
                data -> ((StationsData) data).getDevices());
        dataMapper.register("user", new UserMapper(),
                (builder, user) -> ((StationsData.Builder) builder).setUser((User) user), data -> ((StationsData) data).getUser());

        executeRequest(urlBuilder.getDataUrl(), headers, parametersMapper, parameters, dataMapper, listener);
    }

    @Override
    public final void setProfile(@NonNull String coach_id, @NonNull ZalleVexProfile profile, GenericListener<GenericResponse<Void>> listener) {
        Parameters parameters = new Parameters();
        // The profile is sent by its label along with the device id.
        parameters.add(coach_id, "device_id");
        parameters.add(profile.label, "profile");
        executeRequest(urlBuilder.getProfileUrl(), headers, parametersMapper, parameters, VoidMapper.INSTANCE, listener);
    }
}
