package com.dordatix.legals;

import android.content.Context;
import android.net.Uri;

import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.zallevex.R;

public class LegalsUrlBuilder implements UrlBuilder {

    public final Uri apiUri;

    public LegalsUrlBuilder(Context context) {
        apiUri = Uri.parse(context.getString(R.string.LEG_DORDATIX_API_URL));
    }

    @Override
    public String getAuthUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getLoginUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getLogoutUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getTokenUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getUserUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getStationsUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getDeviceUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getMeasuresUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getWeathermapUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getEnergyUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getHomeUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getScheduleUrl() {
        throw new IllegalStateException("Not implemented");
    }
    @Override
    public String getSupportUrl() {
        throw new IllegalStateException("Not implemented");
    }
}
