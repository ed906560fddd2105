/*
 * Contract for the public weather map client. It covers favorite device association, single-device
 * and area measure queries, cancellation by tag, and access to the auth manager and API listeners.
 * Results are delivered to the GenericListener passed to each call rather than returned.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.models.user.User;
import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.BaseApi;

public interface WmapApi extends BaseApi {

    void associateFavoriteDevice(String deviceId, String name, GenericListener<GenericResponse<String>> listener);

    void cancelRequestsByTag(String tag);

    void dissociateFavoriteDevice(String deviceId, String name, GenericListener<GenericResponse<String>> listener);

    AuthManager getAuthManager();

    void getPublicMeasure(String deviceId, GenericListener<PublicDataResponse> listener);

    /**
     * The tag is handed to the request; cancelRequestsByTag later takes the same value.
     */
    void getPublicMeasures(String tag, MapAera mapAera, String type, String module, GenericListener<PublicDataResponse> listener);

    String getWeathermapUrl();

    @Override
    void logout();

    void addApiListener(String str, ApiListener apiListener);

    void removeApiListener(ApiListener apiListener);

    @Override
    void user(GenericListener<GenericResponse<User>> genericListener);

    /**
     * The same area query as the other getPublicMeasures, with an extra index parameter sent to
     * the server.
     */
    void getPublicMeasures(int index, String tag, MapAera mapAera, String type, String module, GenericListener<PublicDataResponse> listener);
}
