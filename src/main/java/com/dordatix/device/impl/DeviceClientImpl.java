/*
 * Device API client. Each public method builds a parameter set from the caller's arguments and the
 * shared configuration fields, picks a URL from urlBuilder, and sends a request whose JSON reply a
 * mapper turns into the result for a DeviceResponse callback. Most calls go through sendRequest,
 * which wraps the callback in a DeviceResponseListener. The token request in updateSetting goes
 * straight to httpClient2 with an OauthTokenHttpListener, which parses the reply with parseBody
 * and an OAuth mapper. The accessToken field is shared state: a successful updateSetting or rename
 * writes it, and the other requests send it as access_token, so calls made before a token is
 * obtained carry whatever it held then.
 */
package com.dordatix.device.impl;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.BaseClient;
import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.StringMapper;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import mapper.DeviceFieldAccessor;

public class DeviceClientImpl extends BaseClient implements DeviceClient {
    /**
     * Nothing in this class assigns these fields, so they must be set before any request method
     * runs; only authManager may stay null, because checkInstalled handles that case.
     */
    public HttpClient httpClient2;
    public AuthConfiguration authConfiguration;
    public DeviceUrlBuilder urlBuilder;
    public AuthManager authManager;
    public ApplicationParameters appParameters;
    /**
     * Written only by the token reply in updateSetting; fetchDevices, setLocation, resetDevice,
     * isDeviceInstalled and getFirmwareInfo send it as access_token.
     */
    public String accessToken;

    public final void sendRequest(final String url, Parameters params, final ValueMapper mapper, final DeviceResponse listener) {
        // The wrapper passes errors through and gives the callback only the body field of the
        // parsed GenericResponse, not the whole response.
        DeviceResponseListener onComplete = new DeviceResponseListener(listener);
        sendRequest(url, params.toMap(), mapper, onComplete);
    }

    @Override
    public final void rename(String name, String user_gateway, DeviceResponse<String> callback) {
        // Delegates to updateSetting with version 0, so the callback receives the access token
        // string held after the reply.
        updateSetting(name, user_gateway, 0, callback);
    }

    @Override
    public final void fetchDevices(DeviceResponse callback) {
        Parameters parameters = new Parameters();
        parameters.add(this.accessToken, "access_token");
        parameters.add(Boolean.toString(false), "force_reconnection");
        sendRequest(this.urlBuilder.getSelfResetUrl(), parameters, VoidMapper.INSTANCE, callback);
    }

    @Override
    public final void setLocation(String truncatedTimezone, Double longitude, Double latitude, DeviceResponse callback) {
        Parameters parameters = new Parameters();
        // Double.toString gives the decimal text, e.g. 2.35 becomes "2.35"; a null longitude or
        // latitude throws NullPointerException on unboxing here, before anything is sent.
        parameters.add(Double.toString(longitude.doubleValue()), "lon");
        parameters.add(Double.toString(latitude.doubleValue()), "lat");
        parameters.add(truncatedTimezone, "tz");
        parameters.add("false", "safe");
        parameters.add(this.accessToken, "access_token");
        parameters.add(this.appParameters.getAppSecret(), "app_version");
        parameters.addOptional(this.authConfiguration.getClientId(), "user_prefix");
        sendRequest(this.urlBuilder.getUpsertPlaceUrl(), parameters, VoidMapper.INSTANCE, callback);
    }

    @Override
    public final void resetDevice(DeviceResponse<Void> callback) {
        Parameters parameters = new Parameters();
        parameters.add(this.accessToken, "access_token");
        parameters.add(this.appParameters.getAppSecret(), "app_version");
        parameters.addOptional(this.authConfiguration.getClientId(), "user_prefix");
        sendRequest(this.urlBuilder.getUpsertPlaceFromIpUrl(), parameters, VoidMapper.INSTANCE, callback);
    }

    @Override
    public final void updateSetting(String name, String user_gateway, int is_auto_unique_name_enabled, final DeviceResponse<String> callback) {
        Parameters parameters = new Parameters();
        parameters.add(this.authConfiguration.getUserAgent(), "client_id");
        parameters.add(this.authConfiguration.getAppVersion(), "client_secret");
        parameters.add(name, "username");
        parameters.add(user_gateway, "password");
        parameters.add(Integer.toString(is_auto_unique_name_enabled), "version");
        parameters.add("password", "grant_type");
        parameters.add(this.appParameters.getAppSecret(), "app_version");
        parameters.addOptional(this.authConfiguration.getClientId(), "user_prefix");

        String url = this.urlBuilder.getOauthTokenUrl();

        @SuppressWarnings("rawtypes")
        OauthDeviceResponseMapper oauthDeviceResponseMapper = new OauthDeviceResponseMapper<OAuthDeviceResponse>(OAuthDeviceResponse.class);
        oauthDeviceResponseMapper.register("status", StringMapper.instance, new DeviceFieldAccessor(0x10), new DeviceFieldAccessor(0x15));
        oauthDeviceResponseMapper.register("time_server", LongMapper.instance, new DeviceFieldAccessor(0x16), new DeviceFieldAccessor(0x17));
        if (VoidMapper.INSTANCE != null) {
            oauthDeviceResponseMapper.register("body", VoidMapper.INSTANCE, new OauthDeviceResponseBodyStocker());
        }
        // AuthError.UnknownError is handed to EnumMapper as its fallback value, as
        // AuthScope.Unknown is for each scope entry below.
        oauthDeviceResponseMapper.register("error", new EnumMapper(AuthError.values(), AuthError.UnknownError), new DeviceFieldAccessor(0x18), new DeviceFieldAccessor(0x19));
        oauthDeviceResponseMapper.register("access_token", StringMapper.instance, new DeviceFieldAccessor(0x1a), new DeviceFieldAccessor(0x1b));
        oauthDeviceResponseMapper.register("expires_in", LongMapper.instance, new DeviceFieldAccessor(0x11), new DeviceFieldAccessor(0x12));
        oauthDeviceResponseMapper.register("scope", new ArrayMapper(new EnumMapper(AuthScope.values(), AuthScope.Unknown)), new DeviceFieldAccessor(0x13), new DeviceFieldAccessor(0x14));

        DeviceResponse tokenResponse = new DeviceResponse() {
            @Override
            public boolean onError(RequestError error) {
                return callback.onError(error);
            }

            @Override
            public void onSuccess(Object obj) {
                OAuthDeviceResponse oAuthDeviceResponse = (OAuthDeviceResponse) obj;
                // A null parse result leaves the stored token unchanged, so the callback then gets
                // the previous accessToken, which is null if no token was ever obtained.
                if (oAuthDeviceResponse != null) {
                    accessToken = oAuthDeviceResponse.accessToken;
                }
                callback.onSuccess(accessToken);
            }
        };

        // Sent through httpClient2 instead of sendRequest so that OauthTokenHttpListener can parse
        // the reply with the OAuth mapper and hand the whole OAuthDeviceResponse to tokenResponse;
        // the callback itself sees only the token string.
        this.httpClient2.sendRequest(url, parameters.toMap(), new OauthTokenHttpListener(this, oauthDeviceResponseMapper, tokenResponse));
    }

    public final void isDeviceInstalled(DeviceResponse<DeviceInstalledResponse> callback, String accessTokenUser) {
        Parameters parameters = new Parameters();
        parameters.add(this.accessToken, "access_token");
        parameters.add(this.appParameters.getAppSecret(), "app_version");
        parameters.addOptional(this.authConfiguration.getClientId(), "user_prefix");
        // The AuthManager's user token goes here, separate from this client's own access_token.
        parameters.addOptional(accessTokenUser, "access_token_user");

        String url = this.urlBuilder.getIsDeviceInstalledUrl();

        // Each of the five reply flags is read with BooleanMapper into the builder that
        // DeviceInstalledResponseMapper creates and builds once the object ends.
        DeviceInstalledResponseMapper deviceInstalledResponseMapper = new DeviceInstalledResponseMapper(DeviceInstalledResponse.class);
        deviceInstalledResponseMapper.register("installed", BooleanMapper.instance, new DeviceFieldAccessor(4), new DeviceFieldAccessor(5));
        deviceInstalledResponseMapper.register("home_empty", BooleanMapper.instance, new DeviceFieldAccessor(6), new DeviceFieldAccessor(7));
        deviceInstalledResponseMapper.register("reset_next_install", BooleanMapper.instance, new DeviceFieldAccessor(8), new DeviceFieldAccessor(9));
        deviceInstalledResponseMapper.register("has_access_to_home", BooleanMapper.instance, new DeviceFieldAccessor(10), new DeviceFieldAccessor(11));
        deviceInstalledResponseMapper.register("does_support_home", BooleanMapper.instance, new DeviceFieldAccessor(12), new DeviceFieldAccessor(13));

        sendRequest(url, parameters, deviceInstalledResponseMapper, callback);
    }

    @Override
    public final void checkInstalled(final DeviceResponse<DeviceInstalledResponse> callback) {
        // With an AuthManager, the user token is ensured first and the check runs only from
        // onComplete; without one, the check runs at once with no user token.
        if (this.authManager != null) {
            this.authManager.ensureValidToken(new Listener() {
                @Override
                public boolean onError(RequestError error, boolean shouldRetry) {
                    // The non-short-circuit OR evaluates both operands, so the callback always
                    // sees the error and retry is requested if either the callback or the manager
                    // asks for it.
                    return callback.onError(error) | shouldRetry;
                }

                @Override
                public void onComplete() {
                    isDeviceInstalled(callback, authManager.getAccessToken());
                }
            });
        } else {
            isDeviceInstalled(callback, null);
        }
    }

    @Override
    public final void getFirmwareInfo(String hardwareVersion, String bootloaderVersion, String fw, final DeviceResponse<FirmwareInfo> callback) {
        Parameters parameters = new Parameters();
        parameters.add(this.accessToken, "access_token");
        parameters.add(hardwareVersion, "fw");
        parameters.add(bootloaderVersion, "hw_version");
        parameters.addOptional(fw, "btl_version");
        parameters.add(this.authConfiguration.getPassword(), "mgtkey");
        parameters.add(this.appParameters.getAppSecret(), "app_version");
        parameters.addOptional(this.authConfiguration.getClientId(), "user_prefix");

        String url = this.urlBuilder.getFirmwareInfoUrl();

        // Only fw_url is read from the reply; FirmwareInfoMapper supplies the builder and builds
        // the FirmwareInfo.
        FirmwareInfoMapper object = new FirmwareInfoMapper(FirmwareInfo.class);
        object.register("fw_url", StringMapper.instance, new DeviceFieldAccessor(0xe), new DeviceFieldAccessor(0xf));

        sendRequest(url, parameters, object, callback);
    }

    /**
     * Decodes with the charset named in Content-Type, e.g. "text/json; charset=ISO-8859-1" decodes
     * as ISO-8859-1. An unsupported name falls back to UTF-8, and if that also fails the body is
     * treated as empty.
     */
    public static Object parseBody(DeviceClientImpl client, byte[] body, HashMap headers, OauthDeviceResponseMapper oauthDeviceResponseMapper) throws IOException {
        String parseable_body;
        try {
            parseable_body = new String(body, ResponseUtils.getCharset(headers));
        } catch (UnsupportedEncodingException e) {
            try {
                parseable_body = new String(body, "UTF-8");
            } catch (Exception e2) {
                parseable_body = "";
            }
        }
        // An empty body is parsed as an empty JSON object
        String json = parseable_body.length() == 0 ? "{}" : parseable_body;

        try {
            JsonReader jsonReader = new JsonReader(new StringReader(json));
            Object parse = oauthDeviceResponseMapper.parse(jsonReader);
            jsonReader.close();
            return parse;
        } catch (IOException e3) {
            Logger.logException(e3);
            throw e3;
        }
    }

    public DeviceClientImpl(HttpClient httpClient) {
        super(httpClient);
    }
}
