/*
 * Hilt entry point in the service component. The component uses it to inject the fields of a
 * WidgetUpdateService, such as its WidgetInteractor.
 */
package com.dordatix.zallevex.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WidgetUpdateService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface WidgetUpdateService_GeneratedInjector {
  void injectWidgetUpdateService(WidgetUpdateService widgetUpdateService);
}
