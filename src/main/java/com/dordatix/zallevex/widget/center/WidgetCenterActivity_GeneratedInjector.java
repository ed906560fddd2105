package com.dordatix.zallevex.widget.center;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the activity component. The component implements it to inject
 * WidgetCenterActivity.
 */
@OriginatingElement(
    topLevelClass = WidgetCenterActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WidgetCenterActivity_GeneratedInjector {
  void injectWidgetCenterActivity(WidgetCenterActivity widgetCenterActivity);
}
