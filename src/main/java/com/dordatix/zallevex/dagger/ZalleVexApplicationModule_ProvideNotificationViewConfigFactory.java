/*
 * Dagger factory with no dependencies. Its get() takes the NotificationViewConfig from the
 * module's provideNotificationViewConfig, passes it through WidgetUtils.checkNotNull and returns
 * it, asking the module again on every call.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class ZalleVexApplicationModule_ProvideNotificationViewConfigFactory implements Factory {
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_ProvideNotificationViewConfigFactory(ZalleVexApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        NotificationViewConfig config = this.module.provideNotificationViewConfig();
        WidgetUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
