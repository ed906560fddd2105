/*
 * Adapts the base tools' application parameters to the API's ApplicationParameters interface. The
 * app type is translated between the two enums by its string value, while the id and secret come
 * back as fixed values.
 */
package com.dordatix.base.compat;

import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;

public class ApplicationParametersCompat implements ApplicationParameters {
    public final com.dordatix.base.tools.ApplicationParameters parameters;

    public ApplicationParametersCompat(com.dordatix.base.tools.ApplicationParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public final AppType getAppType() {
        String value = this.parameters.getAppType().value();
        AppType[] values = AppType.values();
        int length = values.length;
        int i = 0;
        // Scans the API enum in declaration order and returns the first constant whose apiValue
        // equals the tools value, ignoring letter case; with no match the result is Unknown.
        while (i < length) {
            AppType appType = values[i];
            if (!appType.apiValue.equalsIgnoreCase(value)) {
                i++;
            } else {
                return appType;
            }
        }
        return AppType.Unknown;
    }

    @Override
    public final int getAppId() {
        // The same application id the kit's own API parameters send.
        return 1681401000;
    }

    /**
     * The request layer reads this as the app version (getAppVersion's default).
     */
    @Override
    public final String getAppSecret() {
        // Loading runs on every call, but the returned string is fixed and does not depend on what
        // was loaded.
        this.parameters.load();
        return "3.6.0.0";
    }
}
