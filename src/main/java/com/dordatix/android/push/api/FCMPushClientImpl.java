/*
 * Sends push-token registration and removal requests to the backend through the inherited
 * executeRequest, using one of the two URLs from urlBuilder. Both calls wrap the token in a small
 * JSON credentials value and tag the request with type Android. Registration also sends device, OS
 * and app details. Each result reaches the caller as an FCMPushNotificationResponse through
 * createListenerWrapper. Removal also turns a NothingToModify error into a success.
 */
package com.dordatix.android.push.api;

import android.os.Build;

import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;

import java.util.HashMap;

public class FCMPushClientImpl extends BaseApiImpl implements FCMPushClient {
    /**
     * These three public fields are not set by the constructor, so they stay null until assigned
     * and must be set before either request method runs.
     */
    public FCMUrlBuilder urlBuilder;
    /**
     * Mapper used for registration requests; dropMapper is the one used for removal.
     */
    public ParametersMapper addMapper;
    public ParametersMapper dropMapper;

    @Override
    public final void registerToken(String token, AppType appType, GenericListener listener) {
        final Parameters parameters = new Parameters();
        // Builds {"device_token":"<token>"} by string concatenation and stores it under the
        // credentials key; putString takes the value first and the key second.
        final String requestBody = "{\"device_token\":\"" + token + "\"}";
        parameters.putString(requestBody, "credentials");

        // Spaces become '+', and the two parts are joined with no separator, so manufacturer "Foo
        // Co" with model "X 1" gives "Foo+CoX+1".
        final String deviceName = Build.MANUFACTURER.replace(" ", "+") + Build.MODEL.replace(" ", "+");
        parameters.putString(deviceName, "device_version");

        final String sysVersion = Build.VERSION.RELEASE.replace(" ", "+");
        parameters.putString(sysVersion, "os_version");
        parameters.putString("Android", "type");
        // The version comes from the appParameters inherited from BaseApiImpl and is sent as text.
        parameters.putString(String.valueOf(appParameters.getAppVersion()), "app_version");
        parameters.putValue(appType.apiValue, "app_type");

        // The header map is empty, and VoidMapper maps the body, so a success carries nothing
        // beyond what the wrapper builds.
        executeRequest(
                urlBuilder.getPushUrl(),
                new HashMap<String, String>(),
                addMapper,
                parameters,
                VoidMapper.INSTANCE,
                createListenerWrapper(listener));
    }


    @Override
    public final void unregisterToken(String token, GenericListener<FCMPushNotificationResponse> fcmPushNotificationResponseGenericListener) {
        final Parameters parameters = new Parameters();
        final String requestBody = "{\"device_token\":\"" + token + "\"}";
        parameters.putString(requestBody, "credentials");
        parameters.putString("Android", "type");

        // Intermediate listener that lets NothingToModify count as success before the caller sees
        // it; with a null caller listener, onError only returns false and onSuccess does nothing.
        GenericListener<FCMPushNotificationResponse> sub = new GenericListener<FCMPushNotificationResponse>() {
            @Override
            public boolean onError(RequestError requestError, boolean b) {
                if (fcmPushNotificationResponseGenericListener != null) {
                    // Nothing to modify on the backend is reported as a success carrying the error.
                    if (ErrorCode.NothingToModify == requestError.errorCode) {
                        GenericResponse<FCMPushNotificationResponse> response = new GenericResponse<FCMPushNotificationResponse>();
                        response.error = requestError;

                        // The success handed to the caller still carries the error, so it can tell
                        // nothing was removed; this path returns true, unlike the false returned
                        // for other errors.
                        FCMPushNotificationResponse r = new FCMPushNotificationResponse();
                        r.error = requestError;

                        fcmPushNotificationResponseGenericListener.onSuccess(r);
                        return true;
                    } else {
                        // The caller's own return value is dropped; this branch falls through to
                        // return false.
                        fcmPushNotificationResponseGenericListener.onError(requestError, b);
                    }
                }
                return false;
            }

            @Override
            public void onSuccess(FCMPushNotificationResponse o) {
                if (fcmPushNotificationResponseGenericListener != null) {
                    fcmPushNotificationResponseGenericListener.onSuccess(o);
                }
            }
        };

        // Removal posts to getUrl with dropMapper, and sub is itself wrapped, so an error passes
        // through the wrapper, then sub, then the caller.
        executeRequest(
                urlBuilder.getUrl(),
                new HashMap<String, String>(),
                dropMapper,
                parameters,
                VoidMapper.INSTANCE,
                createListenerWrapper(sub));
    }

    /**
     * Adapts the caller's listener to the GenericResponse listener that executeRequest expects.
     * Errors pass through with the caller's return value, or false when there is no caller. Every
     * success becomes a new FCMPushNotificationResponse that holds only the response's error
     * field.
     */
    private static <ResponseType> GenericListener createListenerWrapper(final GenericListener<FCMPushNotificationResponse> listener) {
        return new GenericListener<GenericResponse<ResponseType>>() {
            @Override
            public boolean onError(RequestError requestError, boolean b) {
                if (listener != null) {
                    return listener.onError(requestError, b);
                }
                return false;
            }

            @Override
            public void onSuccess(GenericResponse<ResponseType> responseType) {
                FCMPushNotificationResponse response = new FCMPushNotificationResponse();
                response.error = responseType.error;
                if (listener != null) {
                    listener.onSuccess(response);
                }
            }
        };
    }

    public FCMPushClientImpl(AuthManager authManager, HttpClient httpClient, ApplicationParameters appParameters) {
        super(authManager, httpClient, appParameters);
    }
}
