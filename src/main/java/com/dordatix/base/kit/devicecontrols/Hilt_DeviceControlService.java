package com.dordatix.base.kit.devicecontrols;

import android.service.controls.ControlsProviderService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DeviceControlService: injects the service from the service component once, before
 * its onCreate runs.
 */
public abstract class Hilt_DeviceControlService extends ControlsProviderService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_DeviceControlService() {
        super();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeviceControlService_GeneratedInjector) this.generatedComponent()).injectDeviceControlService(UnsafeCasts.<DeviceControlService>unsafeCast(this));
        }
    }
}
