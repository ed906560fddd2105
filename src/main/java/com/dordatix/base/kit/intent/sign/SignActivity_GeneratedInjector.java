package com.dordatix.base.kit.intent.sign;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SignActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SignActivity_GeneratedInjector {
    void inject(SignActivity signActivity);
}
