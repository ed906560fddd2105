/*
 * Describes one application to the kit layer: its name, base URL, extra request headers,
 * notification view config and action registration, with defaults for headers, actions and app
 * type. isDebuggable reads the FLAG_DEBUGGABLE bit once and caches it in the public debuggable
 * field, which the application class and the HTTP client factory both consult.
 */
package com.dordatix.base.kit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Pair;

import com.dordatix.api.AppType;
import com.dordatix.base.model.AppData;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.zallevex.notification.ZalleVexNotificationViewConfig;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class App<T extends AppData> {

    public abstract String getAppName();

    public abstract String getBaseUrl();

    /**
     * The default is an immutable empty list, so callers cannot add headers to it.
     */
    public List<Pair<String, String>> getHeaders() {
        return ImmutableList.of();
    }

    public void registerActions(final BaseDataDispatcher dispatcher){}

    /**
     * The application type the cloud API knows this app by; the same value the kit's API
     * parameters send.
     */
    public AppType getAppType() {
        return AppType.Zallevex;
    }

    public abstract ZalleVexNotificationViewConfig getNotificationViewConfig();

    /**
     * Null means not yet computed; a value assigned beforehand is returned as is, without reading
     * ApplicationInfo.
     */
    public Boolean debuggable;

    public final boolean isDebuggable(final Context context) {
        if (debuggable == null) {
            final ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } else {
                // A missing ApplicationInfo is treated as a release build.
                debuggable = false;
            }
        }
        return debuggable;
    }
}
