/*
 * Hilt service component listing the types it can inject: the FCM listener service, the device
 * control service and the widget update service. The notification background action receiver is
 * also injected from this service-level graph.
 */
package com.dordatix.zallevex;

import com.dordatix.android.notification.NotificationBackgroundActionReceiver_GeneratedInjector;
import com.dordatix.android.push.services.FCMListenerService_GeneratedInjector;
import com.dordatix.base.kit.devicecontrols.DeviceControlService_GeneratedInjector;
import com.dordatix.zallevex.widget.WidgetUpdateService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZalleVexApplication_HiltComponents$ServiceC implements NotificationBackgroundActionReceiver_GeneratedInjector,
    FCMListenerService_GeneratedInjector,
    DeviceControlService_GeneratedInjector,
    WidgetUpdateService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
}
