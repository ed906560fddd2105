/*
 * Builds request parameters for the weather map endpoints and hands them to the inherited
 * sendAuthRequest, along with a TypeReference naming the response type to map into. URLs come from
 * the shared UrlBuilder. The favorite calls and the single measure call send untagged requests,
 * while both area queries pass a tag that cancelRequestsByTag can later use. The two
 * getPublicMeasures overloads build identical parameters, except that the indexed one adds index.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class WmapApiImpl extends BaseApiImpl implements WmapApi {

    public WmapApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient ,
              Mapper mapper, ApplicationParameters appParams) {
        super(urlBuilder, authManager, httpClient, mapper, appParams);
    }

    @Override
    public void associateFavoriteDevice(String deviceId, String name, GenericListener<GenericResponse<String>> listener) {
        String url = this.urlBuilder.getAssociateFavoriteDeviceUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("name", name);
        sendAuthRequest(url, params, listener, new TypeReference<GenericResponse<String>>() {});
    }

    @Override
    public void cancelRequestsByTag(String tag) {
        cancelRequests(tag);
    }

    @Override
    public void dissociateFavoriteDevice(String deviceId, String name, GenericListener<GenericResponse<String>> listener) {
        String url = this.urlBuilder.getDissociateFavoriteDeviceUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("name", name);
        sendAuthRequest(url, params, listener, new TypeReference<GenericResponse<String>>() {});
    }

    @Override
    public void getPublicMeasure(String deviceId, GenericListener<PublicDataResponse> listener) {
        String url = this.urlBuilder.getPublicMeasureUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        sendAuthRequest(url, params, listener, new TypeReference<PublicDataResponse>() {});
    }

    @Override
    public void getPublicMeasures(String tag, MapAera mapAera, String type, String module, GenericListener<PublicDataResponse> listener) {
        String url = this.urlBuilder.getPublicMeasuresUrl();
        HashMap<String, Object> params = new HashMap<>();
        // date_end is fixed to last on every area query.
        params.put("date_end", "last");
        // Coordinates become strings through concatenation; for example, 48.85 is sent as "48.85".
        params.put("lat_ne", "" + mapAera.getLatitudeNorthEast());
        params.put("lon_ne", "" + mapAera.getLongitudeNorthEast());
        params.put("lat_sw", mapAera.getLatitudeSouthWest() + "");
        params.put("lon_sw", mapAera.getLongitudeSouthWest() + "");
        // Optional settings are added only when set, so a null limit, divider or quality leaves
        // its key out of the request entirely.
        if (mapAera.getLimit() != null) {
            params.put("limit", "" + mapAera.getLimit());
        }
        if (mapAera.getDivider() != null) {
            params.put("divider", "" + mapAera.getDivider());
        }
        if (mapAera.getQuality() != null) {
            params.put("quality", "" + mapAera.getQuality());
        }
        // type and module are optional too; module is sent under the key required_module.
        if (type != null) {
            params.put("type", type);
        }
        if (module != null) {
            params.put("required_module", module);
        }
        // This overload passes the tag, unlike the favorite and single measure calls.
        sendAuthRequest(tag, url, params, listener, new TypeReference<PublicDataResponse>() {});
    }

    @Override
    public String getWeathermapUrl() {
        urlBuilder.getWeathermapUrl();
        return "https://www.vendor.example/weathermap";
    }

    @Override
    public void getPublicMeasures(int index, String tag, MapAera mapAera, String type, String module, GenericListener<PublicDataResponse> listener) {
        String url = this.urlBuilder.getPublicMeasuresUrl();
        HashMap<String, Object> params = new HashMap<>();
        // index is sent as text (for example, 2 becomes "2"), followed by the same parameters the
        // other overload builds.
        params.put("index", index + "");
        params.put("date_end", "last");
        params.put("lat_ne", "" + mapAera.getLatitudeNorthEast());
        params.put("lon_ne", "" + mapAera.getLongitudeNorthEast());
        params.put("lat_sw", mapAera.getLatitudeSouthWest() + "");
        params.put("lon_sw", mapAera.getLongitudeSouthWest() + "");
        if (mapAera.getLimit() != null) {
            params.put("limit", "" + mapAera.getLimit());
        }
        if (mapAera.getDivider() != null) {
            params.put("divider", "" + mapAera.getDivider());
        }
        if (mapAera.getQuality() != null) {
            params.put("quality", "" + mapAera.getQuality());
        }
        if (type != null) {
            params.put("type", type);
        }
        if (module != null) {
            params.put("required_module", module);
        }
        sendAuthRequest(tag, url, params, listener, new TypeReference<PublicDataResponse>() {});
    }
}
