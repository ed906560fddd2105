/*
 * Supplies the fixed application id, app type and app secret that the cloud API receives; none of
 * the three getters reads the stored app.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.base.kit.App;

class ApiParameters implements ApplicationParameters{

    public final App<?> app;

    public ApiParameters(final App<?> app) {
        this.app = app;
    }

    @Override
    public final int getAppId() {
        return 1681401000;
    }

    @Override
    public final AppType getAppType() {
        return AppType.Zallevex;
    }

    @Override
    public final String getAppSecret() {
        return "4.1.0.0";
    }
}
