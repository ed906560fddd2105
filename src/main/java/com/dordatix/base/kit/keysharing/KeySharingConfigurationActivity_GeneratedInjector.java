package com.dordatix.base.kit.keysharing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = KeySharingConfigurationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface KeySharingConfigurationActivity_GeneratedInjector {
    void injectKeySharingConfigurationActivity(KeySharingConfigurationActivity keySharingConfigurationActivity);
}
