package com.dordatix.base.kit.devicecontrols;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceControlService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface DeviceControlService_GeneratedInjector {
    void injectDeviceControlService(DeviceControlService deviceControlService);
}
