/*
 * Supplies the default color and small icon for notifications. Both methods ignore the
 * notification data and the handler class, so every notification gets the same pair from here.
 */
package com.dordatix.zallevex.notification;

import androidx.annotation.NonNull;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationHandler;
import com.dordatix.android.notification.NotificationViewConfig;
import com.dordatix.zallevex.R;

public class ZalleVexNotificationViewConfig extends NotificationViewConfig {

    @Override
    public final int defaultColor(@NonNull NotificationData notificationData, @NonNull Class<? extends NotificationHandler> notificationHandlerClass) {
        return R.color.green_home_coach;
    }

    @Override
    public final int defaultIcon(@NonNull NotificationData notificationData, @NonNull Class<? extends NotificationHandler> notificationHandlerClass) {
        // The same literal is set by SimpleAlertNotificationHandler as its small icon, so the two
        // must change together.
        return 2131231727;
    }
}
