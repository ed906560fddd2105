/*
 * Dagger members injector for WidgetUpdateService. Each injectMembers call asks the provider for a
 * WidgetInteractor and hands it to the static setter, which writes it into the service.
 */
package com.dordatix.zallevex.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetUpdateService_MembersInjector implements MembersInjector<WidgetUpdateService> {
  private final Provider<WidgetInteractor> widgetInteractorProvider;

  public WidgetUpdateService_MembersInjector(Provider<WidgetInteractor> widgetInteractorProvider) {
    this.widgetInteractorProvider = widgetInteractorProvider;
  }

  public static MembersInjector<WidgetUpdateService> create(
      Provider<WidgetInteractor> widgetInteractorProvider) {
    return new WidgetUpdateService_MembersInjector(widgetInteractorProvider);
  }

  @Override
  public void injectMembers(WidgetUpdateService instance) {
    injectWidgetInteractor(instance, widgetInteractorProvider.get());
  }

  public static void injectWidgetInteractor(WidgetUpdateService instance,
      WidgetInteractor widgetInteractor) {
    // It can write the protected field directly because this class is in the same package as the
    // service.
    instance.widgetInteractor = widgetInteractor;
  }
}
